package app.viewmodel2;

import go.q0_2;

public final class ViewModelHolder {
    public static volatile q0_2<ServiceRequest, ServiceResponse> sharedCache;

    public static final class Factory extends mo.a_2<Factory> {
        public Factory(go.d_2 owner, go.c_2 options, AccessMarker i_request) {
            super(owner, options);
        }
    }
}
