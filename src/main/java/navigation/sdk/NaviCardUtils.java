/*
 * Maps route events and integer card codes onto card-type names and wake scenes. A route event
 * counts as a card only when its type is 8 and its subType is 1 to 4, and getCardType turns those
 * subtypes into names. toCardTypeName and toWakeScene take a separate integer code, where 1, 2 and
 * 4 give the same names as the subtypes.
 */
package navigation.sdk;

import route.RouteEvent;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.navi.outer.navigation.DynamicRouteListener;

public class NaviCardUtils {

    public static final String CARD_TYPE_JAM_ROUTE = "avoidjam";
    public static final String CARD_TYPE_FAST_ROUTE = "faster";
    public static final String CARD_TYPE_CHARGE = "charge";
    public static final String CARD_TYPE_TRY_AVOID = "avoidevent";

    public static boolean isCardEvent(RouteEvent routeEvent) {
        if (routeEvent == null) {
            return false;
        }
        return routeEvent.type == 8 && (routeEvent.subType == 1 || routeEvent.subType == 2 || routeEvent.subType == 3
                || routeEvent.subType == 4);
    }

    public static int getConsistencyFlag(DynamicRouteListener.TextParam textParam) {
        if (textParam == null) {
            return 1;
        }
        // Returns 1 for null or a consistent scene, and 0 only when isInconsistentScence is true.
        return textParam.isInconsistentScence ? 0 : 1;
    }

    public static String getCardType(RouteEvent event) {
        if (isCardEvent(event)) {
            if (event.subType == 1) {
                return CARD_TYPE_FAST_ROUTE;
            } else if (event.subType == 2) {
                return CARD_TYPE_JAM_ROUTE;
            } else if (event.subType == 3) {
                return CARD_TYPE_CHARGE;
            } else if (event.subType == 4) {
                return CARD_TYPE_TRY_AVOID;
            }
        }
        // Null for any non-card event, so callers must handle a missing type.
        return null;
    }

    public static WakeScene toWakeScene(final int cardType) {
        // Codes 0, 2 and 4 share the avoid-jam scene; code 3 and any other value give null.
        if (cardType == 2 || cardType == 0 || cardType == 4) {
            return WakeScene.AVOID_JAM;
        } else if (cardType == 1) {
            return WakeScene.FAST_ROUTE;
        }
        return null;
    }

    public static String toCardTypeName(final int cardType) {
        String wakeCardTypeExtra;
        if (cardType == 2) {
            wakeCardTypeExtra = CARD_TYPE_JAM_ROUTE;
        } else if (cardType == 1) {
            wakeCardTypeExtra = CARD_TYPE_FAST_ROUTE;
        } else if (cardType == 4) {
            wakeCardTypeExtra = CARD_TYPE_TRY_AVOID;
        } else {
            // Any code other than 1, 2 or 4, including 0 and 3, falls back to the charge name.
            wakeCardTypeExtra = CARD_TYPE_CHARGE;
        }
        return wakeCardTypeExtra;
    }
}
