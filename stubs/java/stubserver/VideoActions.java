/* Part of the stand-in backend (see StubServer): the actions of the app's video screens. */
package stubserver;

import java.util.Map;

class VideoActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
