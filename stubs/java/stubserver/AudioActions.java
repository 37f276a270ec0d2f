/* Part of the stand-in backend (see StubServer): the actions of the app's audio screens. */
package stubserver;

import java.util.Map;

class AudioActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
