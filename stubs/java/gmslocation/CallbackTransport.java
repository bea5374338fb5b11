// Stands in for Play services' location callback transport.
package gmslocation;

import core.ListenerRegistration;

public class CallbackTransport {
    public final ListenerRegistration registration;

    public CallbackTransport(ListenerRegistration registration) {
        this.registration = registration;
    }
}
