package app.injection;

public interface RetryListener2 {
    void onRetry();
}
