/*
 * Reads one gradient stroke object from a Lottie JSON stream into a StrokeContent2. Known short
 * keys are matched through STROKE_KEYS, and unknown ones are skipped by name and value. Two nested
 * structures use their own key tables. Under "g", an object pairs an integer with the value it
 * parameterizes. Under "d", an array holds entries that split into one offset and a dash/gap list,
 * and any dash entry marks the composition as having dashes.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeStrokeParser {
  private ShapeStrokeParser() {}

  /**
   * A key's position in this list is the case number in the switch: nm, g, o, t, s, e, w, lc, lj,
   * ml, hd, d map to cases 0 to 11.
   */
  private static JsonReader.Options STROKE_KEYS = JsonReader.Options.of(
      "nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");

  private static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of("p", "k");
  private static final JsonReader.Options NAME_VALUE_KEYS = JsonReader.Options.of("n", "v");

  public static StrokeContent2 parseShapeStroke(JsonReader reader, AnimationContext composition) throws IOException {
    String name = null;
    GradientType gradientType = null;
    ShapeDataContainer color = null;
    GradientValue opacity = null;
    AnimatableValue startPoint = null;
    AnimatableValue endPoint = null;
    AnimatableTransform width = null;

    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;

    List<AnimatableTransform> lineDashPattern = new ArrayList<>();
    AnimatableTransform offset = null;

    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(STROKE_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // Stays -1 until "p" is read. If "k" comes before "p" in the object, its value is parsed
          // with -1.
          int propertyIndex = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            int j = reader.selectName(PROPERTY_KEYS);
            switch (j) {
              case 0:
                propertyIndex = reader.nextInt();
                break;
              case 1:
                color = ShapeParsers.parseIndexedValue(reader, composition, propertyIndex);
                break;
              default:
                // selectName does not consume an unmatched name, so the name is skipped before its
                // value.
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = ShapeParsers.parseGradientValue(reader, composition);
          break;
        case 3:
          // 1 maps to LINEAR, and any other integer to RADIAL.
          gradientType = (reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL);
          break;
        case 4:
          startPoint = ShapeParsers.parseAnimatableValue(reader, composition);
          break;
        case 5:
          endPoint = ShapeParsers.parseAnimatableValue(reader, composition);
          break;
        case 6:
          width = ShapeParsers.parseAnimatableTransform(reader, composition);
          break;
        case 7:
          // The JSON values are 1-based: 1 picks the first enum constant, and 0 or a value past
          // the last constant throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 8:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 9:
          // Stays 0 when the key is absent.
          miterLimit = (float) reader.nextDouble();
          break;
        case 10:
          hidden = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          while (reader.hasNext()) {
            // Each entry is an object with n naming its kind and v its value. An entry without n
            // makes n.equals throw a NullPointerException.
            String n = null;
            AnimatableTransform val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(NAME_VALUE_KEYS)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = ShapeParsers.parseAnimatableTransform(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // "o" becomes the offset, and "d" and "g" append to the pattern in array order. For
            // example, [d 10, g 5, o 2] gives the pattern [10, 5] and offset 2. Other kinds are
            // dropped.
            if (n.equals("o")) {
              offset = val;
            } else if (n.equals("d") || n.equals("g")) {
              composition.setHasDashes(true);
              lineDashPattern.add(val);
            }
          }
          reader.endArray();
          if (lineDashPattern.size() == 1) {
            // A single value is used for both the dash and the gap.
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Keys never seen leave their fields null. lineDashPattern is empty but never null.
    return new StrokeContent2(name, gradientType, color, opacity, startPoint, endPoint, width, capType, joinType,
        miterLimit, lineDashPattern, offset, hidden);
  }
}
