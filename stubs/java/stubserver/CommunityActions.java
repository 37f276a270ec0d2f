/* Part of the stand-in backend (see StubServer): the actions of the app's community screens. */
package stubserver;

import java.util.Map;

class CommunityActions {
    static void register(Map<String, StubServer.Action> actions) {
    }
}
