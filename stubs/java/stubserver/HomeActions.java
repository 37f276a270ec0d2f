/* Part of the stand-in backend (see StubServer): the actions of the app's home screens. */
package stubserver;

import java.util.Map;

class HomeActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
