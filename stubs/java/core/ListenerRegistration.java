// Stands in for Play services' location listener registration.
package core;

import gmsapi.ListenerRef;
import gmslocation.LocationServiceClient;

public class ListenerRegistration {
    public boolean active = true;
    public final ListenerRef listenerRef;
    public final LocationServiceClient client;

    public ListenerRegistration(ListenerRef listenerRef, LocationServiceClient client) {
        this.listenerRef = listenerRef;
        this.client = client;
    }
}
