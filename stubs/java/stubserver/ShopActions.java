/* Part of the stand-in backend (see StubServer): the actions of the app's shop screens. */
package stubserver;

import java.util.Map;

class ShopActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
