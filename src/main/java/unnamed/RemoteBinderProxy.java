/*
 * Binder proxy that passes a remote IBinder and its interface descriptor straight to
 * BinderProxyBase and adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy
        extends BinderProxyBase {
    public RemoteBinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
