/*
 * Forwards a customer-evaluation option state to ServingOmegaUtil tracking.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil

class EvaluateUtil {
    companion object{

        @JvmStatic
        fun reportOptionState(optionState:Int){
            // Only 1 stays 1, and any other value, such as 2 or -1, is reported as 0.
            val option = if(optionState == 1) 1 else 0
            ServingOmegaUtil.trackCustomerEvaluationOption(option)
        }
    }
}
