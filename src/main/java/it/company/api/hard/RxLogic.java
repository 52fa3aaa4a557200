/*
 * Builds an Observable that checks once a second for an active network and emits the first tick
 * that finds one, delivered on the activity's main thread.
 */
package it.company.api.hard;

import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxLogic {

    public static Observable<Long> setRxLogic(AppCompatActivity activity) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Ticks start at 1 s, so a network first seen at 3 s emits tick 2 and take(1) completes;
        // with no match within 10 s, timeout fails the stream with a TimeoutException.
        return Observable.interval(1, TimeUnit.SECONDS)
                .filter(tick -> manager.getActiveNetwork() != null)
                .take(1)
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(Schedulers.from(activity.getMainExecutor()));
    }
}
