package app.elrenor.zdepthshadowlayout;

/**
 * The shadow parameters that Shadow.setParameter takes. Nothing reads a member of it.
 */
public class ZDepthParam {
}
