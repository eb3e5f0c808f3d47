package render.material;

import p1.a_2;

import com.badlogic.gdx.math.MathUtils;

public final class FloatAttribute extends a_2 {
  public static final long SHININESS_TYPE = a_2.a("shininess");
  public final float value;

  // Registers the alpha test attribute type.
  static {
    // Registered for its side effect only; the returned type id is not kept.
    a_2.a("alphaTest");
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
    a_2 other = (a_2)o;
    if (this.b != other.b) {
      return (int)(this.b - other.b);
    }
    FloatAttribute otherF = (FloatAttribute)other;
    // Ascending by value, unlike BlendingAttribute, which puts higher alpha first.
    return MathUtils.isEqual(this.value, otherF.value) ? 0 : this.value < otherF.value ? -1 : 1;
  }
  
  @Override
  public final int hashCode() {
    return (this.c * 7489 * 977) + Float.floatToRawIntBits(this.value);
  }
}
