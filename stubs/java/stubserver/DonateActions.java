/* Part of the stand-in backend (see StubServer): the actions of the app's donate screens. */
package stubserver;

import java.util.Map;

class DonateActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
