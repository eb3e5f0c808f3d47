package app.anim;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Stand-in for androidx.transition's PathProperty, which is not public: a float property from 0 to
 * 1 that sets a PointF property to the point at that fraction of a path's length.
 */
public class PathProperty<T> extends Property<T, Float> {
    private final Property<T, PointF> property;
    private final PathMeasure pathMeasure;
    private final float pathLength;
    private final float[] position = new float[2];
    private final PointF pointF = new PointF();
    private float currentFraction;

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        return currentFraction;
    }

    @Override
    public void set(T target, Float fraction) {
        currentFraction = fraction;
        pathMeasure.getPosTan(pathLength * fraction, position, null);
        pointF.set(position[0], position[1]);
        property.set(target, pointF);
    }
}
