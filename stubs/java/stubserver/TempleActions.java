/* Part of the stand-in backend (see StubServer): the actions of the app's temple screens. */
package stubserver;

import java.util.Map;

class TempleActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
