package app.elrenor.zdepthshadowlayout;

public final class R {

    public static final class attr {
        /**
         * 0,1,2,3,4,5
         */
        public static final int z_depth = 2130772325;
        /**
         * 圆形或者矩形
         */
        public static final int z_depth_shape = 2130772326;
        /**
         * padding属性
         */
        public static final int z_depth_padding = 2130772327;
        /**
         * paddingleft属性
         */
        public static final int z_depth_paddingLeft = 2130772328;
        /**
         * paddingtop属性
         */
        public static final int z_depth_paddingTop = 2130772329;
        /**
         * paddingRight属性
         */
        public static final int z_depth_paddingRight = 2130772330;
        /**
         * paddingbottom属性
         */
        public static final int z_depth_paddingBottom = 2130772331;

        /**
         * 动画时间
         */
        public static final int z_depth_animDuration = 2130772332;

        /**
         * 是否设置动画
         */
        public static final int z_depth_doAnim = 2130772333;
    }

    public static final class id {
        public static final int z_depth0 = 2131624012;
        public static final int z_depth1 = 2131624013;
        public static final int z_depth2 = 2131624014;
        public static final int z_depth3 = 2131624015;
        public static final int z_depth4 = 2131624016;
        public static final int z_depth5 = 2131624017;
        public static final int oval = 2131624018;
        public static final int rect = 2131624019;
    }

    public static final class string {
        public static final int app_name = 2131165238;
    }

    public static final class styleable {
        /**
         * 层次（高度）
         */
        public static final int ZDepthShadowLayout_z_depth = 0;

        /**
         * 阴影形状，圆形或者矩形
         */
        public static final int ZDepthShadowLayout_z_depth_shape = 1;

        /**
         * 设置四个边的padding
         */
        public static final int ZDepthShadowLayout_z_depth_padding = 2;

        /**
         * 设置左边的padding
         */
        public static final int ZDepthShadowLayout_z_depth_paddingLeft = 3;

        /**
         * 设置上边的padding
         */
        public static final int ZDepthShadowLayout_z_depth_paddingTop = 4;

        /**
         * 设置右边的padding
         */
        public static final int ZDepthShadowLayout_z_depth_paddingRight = 5;

        /**
         * 设置下边的padding
         */
        public static final int ZDepthShadowLayout_z_depth_paddingBottom = 6;

        /**
         * 动画时间
         */
        public static final int ZDepthShadowLayout_z_depth_animDuration = 7;

        /**
         * 是否设置动画
         */
        public static final int ZDepthShadowLayout_z_depth_doAnim = 8;

        public static final int[] ZDepthShadowLayout = { 0x7f010165, 0x7f010166,
                0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b,
                0x7f01016c, 0x7f01016d };
    }
}
