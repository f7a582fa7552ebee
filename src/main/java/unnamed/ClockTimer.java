package unnamed;

/**
 * The load strategy of an auto-strategy position's dispatcher: loads like {@link AdLoadController}, but when the
 * load's time is up it does not wait on other layers: the load ends with what has loaded by then.
 */
public class ClockTimer extends AdLoadController {

    public ClockTimer(AbstractAdDispatcher dispatcher) {
        super(dispatcher);
    }

    /** Time is up: end the load now; the dispatcher's own time-out handling is skipped. */
    @Override
    public boolean tryCancel() {
        completeLoad();
        return false;
    }
}
