/*
 * Places a second view's anchor so it lines up beside a main view's anchor. There are four
 * functions, one for each side. Each takes the main anchor as fractions in 0..1 plus both views'
 * pixel sizes. It returns values in multiples of the current view's width or height.
 */
package popup.anchor

class AnchorPadding {
    companion object AnchorOffsets {
        private const val LEFT_PADDING = 0f
        private const val RIGHT_PADDING = 0f
        private const val TOP_PADDING = 0f
        private const val BOTTOM_PADDING = 4f

        fun anchorLeft(mainAnchor:AnchorPoint, mainWidth:Int, mainHeight:Int, curWidth:Int, curHeight:Int): AnchorPoint {

            var point = AnchorPoint()

            // An anchor fraction outside 0..1 returns an unset AnchorPoint. All four functions
            // repeat this check.
            if(mainAnchor.x > 1f || mainAnchor.x < 0f || mainAnchor.y >1f || mainAnchor.y < 0f) return point

            val x = mainWidth * mainAnchor.x
            val y = (mainHeight * mainAnchor.y)

            //横向靠左对齐，纵向以锚点为对齐点
            point = AnchorPoint()
            // Width 200, anchor.x 0.5 and curWidth 50 give -(100 / 50) = -2.
            point.x = -((mainWidth - x + LEFT_PADDING) / curWidth)
            // mainHeight 100, anchor.y 0.5 and curHeight 20 give (50 - 20) / 50 + 0.5 = 1.1.
            point.y = (y - curHeight) / y + mainAnchor.y

            return point
        }

        fun anchorRight(mainAnchor:AnchorPoint, mainWidth:Int, mainHeight:Int, curWidth:Int, curHeight:Int): AnchorPoint {

            var point = AnchorPoint()

            if(mainAnchor.x > 1f || mainAnchor.x < 0f || mainAnchor.y >1f || mainAnchor.y < 0f) return point

            val x = mainWidth * mainAnchor.x
            val y = (mainHeight * mainAnchor.y)

            //横向靠右对齐，纵向以锚点为对齐点
            point = AnchorPoint()
            // With the numbers above, 1 + 100 / 50 = 3.
            point.x = 1 + (x + RIGHT_PADDING ) / curWidth
            point.y = (y - curHeight) / y + mainAnchor.y

            return point
        }

        fun anchorTop(mainAnchor:AnchorPoint, mainWidth:Int, mainHeight:Int, curWidth:Int, curHeight:Int): AnchorPoint {

            var point = AnchorPoint()

            if(mainAnchor.x > 1f || mainAnchor.x < 0f || mainAnchor.y >1f || mainAnchor.y < 0f) return point

            val x = mainWidth * mainAnchor.x
            // BOTTOM_PADDING, the only nonzero padding, is added before scaling: (100 - 50 + 4) /
            // 20 = 2.7, stored negated.
            val y = (mainHeight - mainHeight * mainAnchor.y + BOTTOM_PADDING) / curHeight

            //向上对齐，横向沿用锚点的横坐标
            point = AnchorPoint()
            point.x = mainAnchor.x
            point.y = -y

            return point
        }

        fun anchorBottom(mainAnchor:AnchorPoint, mainWidth:Int, mainHeight:Int, curWidth:Int, curHeight:Int): AnchorPoint {

            var point = AnchorPoint()

            if(mainAnchor.x > 1f || mainAnchor.x < 0f || mainAnchor.y >1f || mainAnchor.y < 0f) return point

            val x = mainWidth * mainAnchor.x
            val y = (mainHeight * mainAnchor.y + TOP_PADDING) / curHeight

            //向下对齐，横向沿用锚点的横坐标
            point = AnchorPoint()
            point.x = mainAnchor.x
            // 1 + 50 / 20 = 3.5.
            point.y = 1 + y

            return point
        }
    }

}
