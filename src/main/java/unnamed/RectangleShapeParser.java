/*
 * Reads one rectangle shape object from a Lottie JSON stream into a RectangleShape, mapping each
 * known short key to a field.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class RectangleShapeParser {
  private RectangleShapeParser() {}

  /**
   * A key's position in this list is the case number in the switch below: nm name, p position, s
   * size, r roundedness, hd hidden.
   */
  private static JsonReader.Options RECTANGLE_KEYS = JsonReader.Options.of(
      "nm", "p", "s", "r", "hd");

  public static RectangleShape parseRectangle(JsonReader reader, AnimationContext composition)
      throws IOException {
    String name = null;
    AnimatablePointValue<PointF, PointF> position = null;
    AnimatableValue size = null;
    AnimatableTransform roundedness = null;
    boolean hidden = false;

    // Does not call beginObject or endObject, so the caller opens and closes the object around
    // this loop. Missing keys leave their fields null, and hidden false.
    while (reader.hasNext()) {
      switch (reader.selectName(RECTANGLE_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = PointFParser.parseAnimatablePoint(reader, composition);
          break;
        case 2:
          size = ShapeParsers.parseAnimatableValue(reader, composition);
          break;
        case 3:
          roundedness = ShapeParsers.parseAnimatableTransform(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new RectangleShape(name, position, size, roundedness, hidden);
  }
}
