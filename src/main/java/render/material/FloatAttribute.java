package render.material;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.math.MathUtils;

public final class FloatAttribute extends Attribute {
  public static final long SHININESS_TYPE = Attribute.register("shininess");
  public final float value;

  // Registers the alpha test attribute type.
  static {
    // Registered for its side effect only; the returned type id is not kept.
    Attribute.register("alphaTest");
  }

  /**
   * Any registered type can be passed, so the value need not be a shininess.
   */
  public FloatAttribute(long type, float value) {
    super(type);
    this.value = value;
  }
  
  @Override 
  public final int compareTo(Object o) {
    Attribute other = (Attribute)o;
    if (this.type != other.type) {
      return (int)(this.type - other.type);
    }
    FloatAttribute otherF = (FloatAttribute)other;
    // Ascending by value, unlike BlendingAttribute, which puts higher alpha first.
    return MathUtils.isEqual(this.value, otherF.value) ? 0 : this.value < otherF.value ? -1 : 1;
  }
  
  @Override
  public final int hashCode() {
    return (this.typeBit * 7489 * 977) + Float.floatToRawIntBits(this.value);
  }
}
