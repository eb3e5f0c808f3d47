/*
 * libGDX material attribute for alpha blending with fixed GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA
 * factors and an adjustable alpha. compareTo orders by attribute type, then enable flag, source
 * and destination factors, and finally alpha. Alphas within the MathUtils.isEqual tolerance count
 * as equal. hashCode mixes the same fields.
 */
package render.material;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.math.MathUtils;

public final class BlendingAttribute extends Attribute {
  public static final long BLENDING_TYPE = Attribute.register("blended");
  public float alpha = 1.0f;
  public final boolean blendEnabled;
  public final int srcFunc;
  public final int dstFunc;

  public BlendingAttribute(float alpha) {
    super(BLENDING_TYPE);
    this.blendEnabled = true;
    this.srcFunc = GLES20.GL_SRC_ALPHA;
    this.dstFunc = GLES20.GL_ONE_MINUS_SRC_ALPHA;
    this.alpha = alpha;
  }
  
  @Override 
  public final int compareTo(Object o) {
    int result;
    Attribute other = (Attribute)o;
    if (this.type != other.type) {
      result = (int)(this.type - other.type);
    } else {
      BlendingAttribute otherB = (BlendingAttribute)other;
      if (this.blendEnabled == otherB.blendEnabled) {
        if (this.srcFunc != otherB.srcFunc) {
          return this.srcFunc - otherB.srcFunc;
        }
        if (this.dstFunc != otherB.dstFunc) {
          return this.dstFunc - otherB.dstFunc;
        }
        // Unequal alphas give 1 when this alpha is smaller and -1 when larger, so the higher alpha
        // sorts first; for example 0.3 against 0.8 yields 1.
        result = -1;
        if (MathUtils.isEqual(this.alpha, otherB.alpha)) {
          result = 0;
        } else if (this.alpha < otherB.alpha) {
          return 1;
        }
      } else {
        result = -1;
        // An enabled attribute sorts after a disabled one.
        if (this.blendEnabled) {
          result = 1;
        }
      }
    }
    return result;
  }
  
  @Override
  public final int hashCode() {
    return ((((((((this.typeBit * 7489) * 947) + (this.blendEnabled ? 1 : 0)) * 947) + this.srcFunc) * 947) + this.dstFunc) * 947) + Float.floatToRawIntBits(this.alpha);
  }
}
