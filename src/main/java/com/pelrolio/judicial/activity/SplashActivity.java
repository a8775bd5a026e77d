package com.pelrolio.judicial.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.SplashEntity;
import com.pelrolio.judicial.presenter.impl.SplashPresenterImpl;
import com.pelrolio.judicial.view.SplashView;
import com.pelrolio.library.widgets.timer.CountDownButton;

import java.util.ArrayList;

/**
 * Launch screen: asks for the start-screen entries and goes on to MainActivity when they arrive,
 * or after two seconds, since the presenter reports no failure.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    private boolean gone;

    private final Runnable goMainTask = this::goMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashPresenterImpl(this, this).getData("SplashActivity");
        getWindow().getDecorView().postDelayed(goMainTask, 2000);
    }

    @Override
    protected void onDestroy() {
        getWindow().getDecorView().removeCallbacks(goMainTask);
        super.onDestroy();
    }

    @Override
    public void getSplashAdvertisement(ArrayList<SplashEntity> data) {
        goMain();
    }

    /** Opens MainActivity once, whichever of the answer and the delay comes first. */
    private void goMain() {
        if (!gone) {
            gone = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    // The launch screen shows no loading or error state.

    @Override
    public void showError(String responseMessage) {
    }

    @Override
    public void showException(String errorMessage) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading(String tittle, boolean cancelable) {
    }

    @Override
    public void showCountdownLoading(String tittle, boolean cancelable, boolean canceledOnTouchOutside, CountDownButton.onFinishListener onFinishListener) {
    }

    @Override
    public void hideLoading() {
    }
}
