package unnamed;

/** EventBus event: call-show button of the viewer's control overlay was tapped. */
public class CallShowEvent {
}
