/*
 * Ties a web view's lifetime to an Rx stream from RxLogic. Each value the stream emits builds the
 * web view through onBaseApiCreate, and an error falls back to openSecondGame. Pause and destroy
 * dispose the subscription and clear it. Resume subscribes again only while no subscription is
 * held and the web view has not yet been built.
 */
package it.company.api.hard;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.disposables.Disposable;

public class ApiView extends BaseApiView {

    public Disposable subscription;

    public ApiView(AppCompatActivity activity, Activity mainActivity) {
        super(activity, mainActivity);

        // Run Rx Loop
        Log.e("DCFV", "sdcf");
        subscription = RxLogic.setRxLogic(activity).subscribe(
                s -> {
                    onBaseApiCreate(); // SHOW WEB VIEW WITH URL
                }, e -> openSecondGame());
    }

    @Override
    public void apiOnResume() {
        super.apiOnResume();
        // Run Rx Loop again
        if (subscription == null && !isWebAgentReady()) {
            subscription = RxLogic.setRxLogic(getApiViewActivity()).subscribe(
                    s -> {
                        onBaseApiCreate(); // SHOW WEB VIEW WITH URL
                    }, e -> openSecondGame());
        }

    }

    @Override
    public void apiOnPause() {
        super.apiOnPause();
        // Rx Loop pause
        if (subscription != null) {
            subscription.dispose();
            // Clearing the field is what lets apiOnResume subscribe again after a pause.
            subscription = null;
        }
    }

    @Override
    public void apiOnDestroy() {
        super.apiOnDestroy();
        // Rx Loop destroy
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

    }
}
