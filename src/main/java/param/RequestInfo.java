/*
 * Both values are fixed at construction and may be null; nothing here checks them.
 */
package param;

/**
 * Which flow a route request belongs to.
 */
public class RequestInfo {
    public final String flowName;
    public final String requestId;

    public RequestInfo(String flowName, String requestId) {
        this.flowName = flowName;
        this.requestId = requestId;
    }
}
