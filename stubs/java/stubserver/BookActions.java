/* Part of the stand-in backend (see StubServer): the actions of the app's book screens. */
package stubserver;

import java.util.Map;

class BookActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
