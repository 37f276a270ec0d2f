/* Part of the stand-in backend (see StubServer): the actions of the app's hanuman screens. */
package stubserver;

import java.util.Map;

class HanumanActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
