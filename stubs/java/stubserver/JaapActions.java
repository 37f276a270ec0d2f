/* Part of the stand-in backend (see StubServer): the actions of the app's jaap screens. */
package stubserver;

import java.util.Map;

class JaapActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
