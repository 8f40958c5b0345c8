package app.injection;

public interface RefreshListener {
    void onRefresh();
}
