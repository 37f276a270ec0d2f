/* Part of the stand-in backend (see StubServer): the actions of the app's text screens. */
package stubserver;

import java.util.Map;

class TextActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
