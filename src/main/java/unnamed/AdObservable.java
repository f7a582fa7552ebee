/*
 * Observable subclass that sets its changed flag before every notifyObservers(Object) call.
 */
package unnamed;

import java.util.Observable;

/**
 * 广告请求的被观察者: 每次通知都送达所有观察者
 */
public class AdObservable extends Observable {

    @Override
    public void notifyObservers(Object arg) {
        // Without this, java.util.Observable skips the notification; it clears the flag again
        // afterwards.
        setChanged();
        super.notifyObservers(arg);
    }
}
