/*
 * Keeps a static slot for a gRPC method descriptor typed on ServiceRequest and ServiceResponse,
 * and a stub class whose build method lets AbstractStub make copies with new call options.
 */
package app.viewmodel2;

import io.grpc.MethodDescriptor;

public final class ViewModelHolder {
    /**
     * Volatile, so a descriptor written by one thread is visible to readers on others without
     * locking.
     */
    public static volatile MethodDescriptor<ServiceRequest, ServiceResponse> sharedCache;

    public static final class Factory extends io.grpc.stub.AbstractStub<Factory> {
        public Factory(io.grpc.Channel owner, io.grpc.CallOptions options, AccessMarker i_request) {
            super(owner, options);
        }

        /**
         * AbstractStub calls this when deriving a stub with changed options; it passes null as the
         * third constructor argument.
         */
        @Override
        protected Factory build(io.grpc.Channel owner, io.grpc.CallOptions options) {
            return new Factory(owner, options, null);
        }
    }
}
