/*
 * Checks that OrderService hands its calls to an OrderServiceContract listener and does nothing
 * without one. The singleton has no listener, so start and onEvent must return quietly. A second
 * instance gets a reflection proxy as its listener, which logs each method name with its first
 * argument.
 */
package sdk.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderServiceTest {

    @Test
    public void forwardsToContractAndIgnoresCallsWithoutOne() {
        OrderService service = OrderService.getInstance();
        assertNull(service.getListener());
        service.start();
        service.onEvent(OrderService.DATA_TYPE_LOCATION, Map.of());

        List<String> calls = new ArrayList<>();
        OrderService bound = new OrderService();
        bound.listener = (OrderServiceContract) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OrderServiceContract.class},
                (proxy, method, args) -> {
                    // Each entry is the method name plus the first argument, or the bare name when
                    // the call has no arguments, as for stop.
                    calls.add(method.getName() + (args == null ? "" : args[0]));
                    return null;
                });
        bound.onStateChanged(OrderService.ORDER_STATE_GET_ORDER);
        bound.notifyData(OrderService.DATA_TYPE_MM, Map.of("k", "v"));
        bound.stop();
        // The expected log needs ORDER_STATE_GET_ORDER and DATA_TYPE_MM to print as 2, each
        // forwarded as the first argument.
        assertEquals(List.of("onStateChanged2", "notifyData2", "stop"), calls);
    }
}
