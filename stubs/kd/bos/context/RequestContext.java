// Stand-in for the platform: holds the signed-in user that the host sets.
package kd.bos.context;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RequestContext {

    private static final RequestContext CURRENT = new RequestContext();

    private long currUserId;

    public static RequestContext get() {
        return CURRENT;
    }
}
