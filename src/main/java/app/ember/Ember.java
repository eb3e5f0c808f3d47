/*
 * Simulates one ember particle. reset places it and sets its launch velocity for the mode in
 * ThemeSettings.flameMode, and update advances it one frame and reports whether it still lives.
 * flameMode 1 is a rising drift, 2 is a gravity bounce off the ground plane z = 0, and 3 is a
 * swirl whose position is computed from age in closed form. Each mode keeps its state in different
 * fields, so flameMode should stay the same between a reset and the updates that follow it.
 */
package app.ember;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Interpolation.PowIn;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector3;
import j2.VectorRotation;

public final class Ember extends Particle {
    public static final Color tmpColor = new Color();
    /**
     * A static scratch vector shared by every ember. reset and update always set it before they
     * read it, so no value carries over between calls.
     */
    public static final Vector3 tmpVector = new Vector3();

    public static final float baseScale = 0.4f;
    public static final float baseOffset = 0.2f;

    public static final float maxAngle = 90f;
    public static final float launchSpeed = 3.5f;
    public static final float gravityY = -2f;
    public static final float liftZ = 0.12f;

    /**
     * These are fade lengths in seconds. update ramps alpha with Interpolation.smooth over these
     * windows at the start and at the end of maxLife.
     */
    public static final float fadeInDuration = 0.12f;
    public static final float fadeOutDuration = 0.17f;

    /**
     * reset adds half of lifeRange on top of lifeMin plus up to lifeRange, so maxLife falls in
     * 0.725 to 0.975 seconds.
     */
    public static final float lifeMin = 0.6f;
    public static final float lifeRange = 0.25f;

    /**
     * In flameMode 2 the launch elevation is angleRangeB plus or minus half of angleRangeA, giving
     * 47.5 to 82.5 degrees.
     */
    public static final float angleRangeA = 35f;
    public static final float angleRangeB = 65f;
    public static final float bounceLaunchSpeed = 15f;
    public static final float bounceGravity = -65f;
    public static final float bounceDamping = 0.2f;

    /**
     * In flameMode 3 the elevation is spreadOffset plus or minus half of spreadAngle, giving 0 to
     * 40 degrees.
     */
    public static final float spreadAngle = 40f;
    public static final float spreadOffset = 20f;
    public static final float swirlSpeed = 4f;
    public static final float maxSpin = 10f;
    public static final float maxHeat = 1f;

    public static final float wobbleDivisor = 5f;
    public static final float pulseDivisor = 4f;
    public static final float clockRate = 4f;

    /**
     * pow2In squares the age fraction, so the swirl radius stays small early and grows quickly
     * near the end of life.
     */
    public static final PowIn easingCurve = Interpolation.pow2In;

    public int colorIndex;
    public float brightness;
    public float maxLife;
    /**
     * Launch velocity set by reset. update integrates and changes it in flameModes 1 and 2, but
     * leaves it unchanged in flameMode 3, where it is multiplied by age instead.
     */
    public final Vector3 velocity = new Vector3();
    public float alpha;
    /**
     * update adds each frame's time here, and the particle dies once age reaches maxLife. reset
     * leaves this field as it is.
     */
    public float age;
    public float posX;
    public float posY;
    public float posZ;
    public float angle;
    /**
     * angleOffset is the swirl rate in radians per second, phase is its start angle, flicker is
     * its maximum radius, and driftX and driftY are its ground origin. reset sets these and update
     * reads them only in flameMode 3.
     */
    public float angleOffset;
    public float phase;
    public float flicker;
    public float driftX;
    public float driftY;

    @Override
    public final boolean update(float deltaTime) {
        float eased;

        this.age += deltaTime;
        if (this.age >= this.maxLife) {
            return false;
        }

        // For example, age 0.06 gives smooth(0.5) = 0.5. From 0.12 seconds until 0.17 seconds
        // before the end, alpha holds at 1.
        if (this.age < fadeInDuration) {
            eased = Interpolation.smooth.apply(this.age / fadeInDuration);
        } else if (this.age < this.maxLife - fadeOutDuration) {
            eased = 1f;
        } else {
            eased = Interpolation.smooth.apply((this.maxLife - this.age) / fadeOutDuration);
        }

        this.alpha = eased;

        // mode2 is 0, 1 or 2 for flameMode 1, 2 or 3. Any other value keeps the particle alive
        // without moving it.
        int mode = ThemeSettings.flameMode;
        int mode2 = mode - 1;

        float newVel;

        if (mode2 != 0) {
            if (mode2 != 1) {
                if (mode2 == 2) {
                    // For example, at progress 0.5 with flicker 0.8 the radius is 0.25 times 0.8,
                    // which is 0.2.
                    float progress = this.age / this.maxLife;
                    float easingVal = easingCurve.apply(progress);
                    float currentHeat = easingVal * flicker;

                    Vector3 heatVec = tmpVector;
                    // The radius starts on the z axis and is turned about the x axis by
                    // angleTotal, giving (0, -r sin, r cos). It circles in the y-z plane before
                    // the heading is applied.
                    heatVec.set(0f, 0f, currentHeat);

                    float angleTotal = this.angleOffset * this.age + phase;
                    float e = MathUtils.sin(angleTotal);
                    float cosVal = MathUtils.cos(angleTotal);

                    float b = heatVec.x;
                    float c = heatVec.y;
                    float d = heatVec.z;
                    float rx = -d * e + c * cosVal;
                    float ry = c * e + d * cosVal;
                    heatVec.set(b, rx, ry);

                    VectorRotation.rotateAboutZ(heatVec, angle);

                    float driftXVal = this.driftX;
                    float vecB = heatVec.x;
                    // In this mode, the velocity's components are multiplied by
                    // age and added to the drift origin.
                    float finalX = velocity.x * this.age + driftXVal + vecB;
                    this.posX = finalX;

                    float driftYVal = this.driftY;
                    float vecC = heatVec.y;
                    float finalY = velocity.y * this.age + driftYVal + vecC;
                    this.posY = finalY;

                    float vecD = heatVec.z;
                    // Nothing is integrated in this mode, so the position depends only on age and
                    // not on how the time was split into frames.
                    newVel = velocity.z * this.age + vecD;
                } else {
                    return true;
                }
            } else {
                // In mode 1, velocity.z falls at 65 per second.
                float vecD = velocity.z;
                float vecDNew = vecD + bounceGravity * deltaTime;
                velocity.z = vecDNew;

                float newPosX = this.posX + velocity.x * deltaTime;
                this.posX = newPosX;

                float newPosY = this.posY + velocity.y * deltaTime;
                this.posY = newPosY;

                float avVel = this.posZ + deltaTime * vecDNew;
                this.posZ = avVel;

                // When posZ drops below 0 it is mirrored, and velocity.z reverses at a fifth
                // of its size. For example, -10 becomes 2.
                if (avVel < 0f) {
                    velocity.z = -bounceDamping * vecDNew;
                    newVel = -avVel;
                } else {
                    // posZ was already stored above, so returning here keeps it.
                    return true;
                }
            }
        } else {
            // Time is scaled by maxLife, so longer-lived embers gain speed faster. With maxLife
            // 0.8 and a 0.016 s frame, velocity.y drops by 0.0256 and velocity.z rises by
            // 0.001536.
            float scaledDelta = deltaTime * this.maxLife;

            float vecC = velocity.y;
            float vecCNew = gravityY * scaledDelta + vecC;
            velocity.y = vecCNew;

            float vecD = velocity.z;
            float vecDNew = liftZ * scaledDelta + vecD;
            velocity.z = vecDNew;

            // The velocity is integrated into posX and posY again.
            float newPosX = this.posX + velocity.x * deltaTime;
            this.posX = newPosX;

            float newPosY = this.posY + velocity.y * deltaTime;
            this.posY = newPosY;

            // In this mode, posZ accumulates velocity.z each frame without a deltaTime
            // factor.
            newVel = this.posZ + vecDNew;
        }

        this.posZ = newVel;
        return true;
    }

    /**
     * Must run before the first update, since it sets maxLife, angle and the start state of the
     * current mode. time only feeds the swirl rate in flameMode 3.
     */
    public final void reset(final float spawnX, final float spawnY, final float brightness, final int colorIndex, final float baseAngle, final boolean blurred, final float time) {
        // The angle is (u - 0.5) * 90 + baseAngle degrees, in radians. For example, u = 0.75 and
        // baseAngle = 10 give 32.5 degrees, or about 0.567.
        this.angle = ((MathUtils.random() - 0.5f) * maxAngle + baseAngle) * 0.017453292f;
        // linear.apply returns its input, so the result is u * 0.25 + 0.725. For example, u = 0.4
        // gives 0.825 seconds.
        this.maxLife = (Interpolation.linear.apply(MathUtils.random()) * lifeRange + lifeMin - lifeRange * -0.5f);

        int mode2 = ThemeSettings.flameMode - 1;

        if (mode2 == 0) {
            Vector3 pos0 = velocity;

            float speed = launchSpeed;

            pos0.set(speed, 0f, 0f);

            // Rotate pos0 about the axis by the spawn angle (rotation matrix built from a quaternion)
            Vector3 axis = Vector3.Z;
            // The angle is converted to degrees here and back to radians below, so the quaternion
            // angle equals this.angle. A zero angle takes the identity matrix. Vector3.tmpMat and
            // Matrix4.quat are shared static scratch objects that are overwritten here.
            float degrees = this.angle * 57.295776f;
            Matrix4 matrix = Vector3.tmpMat;
            if (degrees == 0.0f) {
                matrix.idt();
            } else {
                Quaternion quat = Matrix4.quat;
                float axisX = axis.x;
                float axisY = axis.y;
                float axisZ = axis.z;
                float radians = degrees * 0.017453292f;
                float length = (float) Math.sqrt(axisZ * axisZ + (axisY * axisY + axisX * axisX));
                if (length == 0.0f) {
                    quat.x = 0.0f;
                    quat.y = 0.0f;
                    quat.z = 0.0f;
                    quat.w = 1.0f;
                } else {
                    float invLength = 1.0f / length;
                    // The angle is wrapped into 0..2π before it is halved. A negative angle such
                    // as -1 becomes 2π - 1, which is the same rotation.
                    double halfAngle = (radians < 0.0f ? 6.2831855f - -radians % 6.2831855f : radians % 6.2831855f) / 2.0f;
                    float sin = (float) Math.sin(halfAngle);
                    float cos = (float) Math.cos(halfAngle);
                    float qx = axisX * invLength * sin;
                    float qy = axisY * invLength * sin;
                    float qz = invLength * axisZ * sin;
                    quat.x = qx;
                    quat.y = qy;
                    quat.z = qz;
                    quat.w = cos;
                    float lengthSq = cos * cos + (qz * qz + (qy * qy + qx * qx));
                    // The quaternion is renormalized unless MathUtils.isEqual reports its squared length
                    // equal to 1.
                    if (lengthSq != 0.0f && !MathUtils.isEqual(lengthSq, 1.0f)) {
                        float norm = (float) Math.sqrt(lengthSq);
                        quat.w /= norm;
                        quat.x /= norm;
                        quat.y /= norm;
                        quat.z /= norm;
                    }
                }
                // Builds the unit-quaternion rotation matrix in libGDX column-major order, where
                // val[4] is row 0, column 1, with zero translation.
                float x = quat.x;
                float y = quat.y;
                float z = quat.z;
                float w = quat.w;
                float x2 = x * 2.0f;
                float y2 = y * 2.0f;
                float z2 = 2.0f * z;
                float wx = w * x2;
                float wy = w * y2;
                float wz = w * z2;
                float xx = x2 * x;
                float xy = x * y2;
                float xz = x * z2;
                float yy = y2 * y;
                float yz = y * z2;
                float zz = z2 * z;
                float[] values = matrix.val;
                values[0] = 1.0f - (yy + zz);
                values[4] = xy - wz;
                values[8] = xz + wy;
                values[12] = 0.0f;
                values[1] = xy + wz;
                values[5] = 1.0f - (zz + xx);
                values[9] = yz - wx;
                values[13] = 0.0f;
                values[2] = xz - wy;
                values[6] = yz + wx;
                values[10] = 1.0f - (xx + yy);
                values[14] = 0.0f;
                values[3] = 0.0f;
                values[7] = 0.0f;
                values[11] = 0.0f;
                values[15] = 1.0f;
            }

            // Multiply pos0 by the rotation matrix
            float[] matValues = matrix.val;
            // For the Z axis, this product turns (3.5, 0, 0) into (3.5 cos a, 3.5 sin a, 0).
            float oldX = pos0.x;
            float rowX = matValues[0] * oldX;
            float oldY = pos0.y;
            float sumX = matValues[4] * oldY + rowX;
            float oldZ = pos0.z;
            float newX = matValues[8] * oldZ + sumX + matValues[12];
            float rowY = matValues[1] * oldX;
            float sumY = matValues[5] * oldY + rowY;
            float newY = matValues[9] * oldZ + sumY + matValues[13];
            float rowZ = oldX * matValues[2];
            float sumZ = oldY * matValues[6] + rowZ;
            pos0.set(newX, newY, oldZ * matValues[10] + sumZ + matValues[14]);

            VectorRotation.rotateAboutZ(pos0, this.angle);

            Vector3 pos3 = tmpVector;
            pos3.set(pos0);

            float d = MathUtils.random();
            float infer = d * 0.5f;

            // Dividing by the launch speed gives a unit direction, which is then scaled to 0..0.5.
            // For example, u = 0.6 puts the spawn 0.3 along the launch direction before baseOffset
            // is subtracted.
            pos3.scl(infer / speed);

            float va = spawnX + pos3.x;
            float offset = baseOffset;
            float px = va - offset;
            this.posX = px;

            float vc = spawnY + pos3.y;
            float py = vc - offset;
            this.posY = py;
        } else if (mode2 == 1) {
            float d2 = MathUtils.random();
            float c = angleRangeB + (d2 - 0.5f) * angleRangeA;

            Vector3 pos4 = velocity;
            float speed = bounceLaunchSpeed;

            pos4.set(speed, 0f, 0f);

            // Rotates about y by minus the elevation, so (15, 0, 0) becomes (15 cos c, 0, 15 sin
            // c) with positive z pointing upward. At c = 65 that is about (6.34, 0, 13.6).
            float angleRad = -c * 0.017453292f;

            float s = MathUtils.sin(angleRad);
            float cval = MathUtils.cos(angleRad);

            float oldX = pos4.x;
            float oldZ = pos4.z;
            float newX = oldX * cval + oldZ * s;
            float oldY = pos4.y;
            float newZ = oldZ * cval - oldX * s;
            pos4.set(newX, oldY, newZ);

            VectorRotation.rotateAboutZ(pos4, this.angle);

            // Moves the spawn point up to 0.5 along the heading, using a unit x vector turned by
            // the same angle.
            Vector3 offsetVec = tmpVector;
            offsetVec.set(1f, 0f, 0f);
            VectorRotation.rotateAboutZ(offsetVec, this.angle);

            float t9 = MathUtils.random() * 0.5f;
            offsetVec.scl(t9);

            float px = spawnX + offsetVec.x;
            this.posX = px;

            float py = spawnY + offsetVec.y;
            this.posY = py;
        } else if (mode2 == 2) {
            float randAngle = MathUtils.random();
            // For example, u = 0.25 gives 10 degrees. The rotation below tilts the speed-4 vector
            // upward in the same way as flameMode 2.
            float degrees = (randAngle - 0.5f) * spreadAngle + spreadOffset;

            Vector3 pos5 = velocity;
            float speed = swirlSpeed;

            pos5.set(speed, 0f, 0f);

            float r1 = -degrees * 0.017453292f;

            float aSin = MathUtils.sin(r1);
            float aCos = MathUtils.cos(r1);

            float zOld = pos5.z;
            float xOld = pos5.x;
            float newXA = xOld * aCos + zOld * aSin;
            float yOld = pos5.y;
            float zNewA = zOld * aCos - xOld * aSin;
            pos5.set(newXA, yOld, zNewA);

            VectorRotation.rotateAboutZ(pos5, this.angle);

            float randX = MathUtils.sin(spawnX / wobbleDivisor + time);
            float randY = MathUtils.sin(spawnY / pulseDivisor);
            float avgRand = (randY + randX) / 2f;

            // Averaging two sines gives -1..1, so angleOffset falls in -10..10. It depends on the
            // spawn coordinates and time.
            this.angleOffset = avgRand * maxSpin;
            RandomXS128 random = MathUtils.random;
            // phase is uniform in 0..2π and flicker in 0..1, both drawn from libGDX's shared
            // generator.
            this.phase = random.nextFloat() * 6.2831855f;

            this.flicker = random.nextFloat() * maxHeat;

            Vector3 offsetVec = tmpVector;
            offsetVec.set(1f, 0f, 0f);
            VectorRotation.rotateAboutZ(offsetVec, this.angle);

            float t5 = (MathUtils.random() * 0.5f);
            offsetVec.scl(t5);

            // The offset point becomes the swirl origin. posX and posY keep their previous values
            // until the first update computes them.
            float myX = spawnX + offsetVec.x;
            this.driftX = myX;

            float myY = spawnY + offsetVec.y;
            this.driftY = myY;
        }

        // Every mode starts with posZ at 0. brightness scales the drawn alpha; update reads only
        // maxLife.
        this.posZ = 0f;
        this.brightness = brightness;
        this.colorIndex = colorIndex;
        this.blurred = blurred;
    }
}
