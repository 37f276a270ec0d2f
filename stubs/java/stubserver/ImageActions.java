/* Part of the stand-in backend (see StubServer): the actions of the app's image screens. */
package stubserver;

import java.util.Map;

class ImageActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
