package app.ember;

import com.badlogic.gdx.math.Matrix4;

/**
 * The motion model follows ThemeSettings.flameMode. tmpColor and tmpVector are static scratch
 * objects shared by every ember, so updates and resets must run on one thread.
 */
public final class Ember extends Particle {
    public static final n1.b_2 tmpColor = new n1.b_2();
    public static final x1.p_2 tmpVector = new x1.p_2();

    public static final float baseScale = 0.4f;
    public static final float baseOffset = 0.2f;

    public static final float maxAngle = 90f;
    public static final float launchSpeed = 3.5f;
    public static final float gravityY = -2f;
    public static final float liftZ = 0.12f;

    public static final float fadeInDuration = 0.12f;
    public static final float fadeOutDuration = 0.17f;

    public static final float lifeMin = 0.6f;
    public static final float lifeRange = 0.25f;

    public static final float angleRangeA = 35f;
    public static final float angleRangeB = 65f;
    public static final float bounceLaunchSpeed = 15f;
    public static final float bounceGravity = -65f;
    public static final float bounceDamping = 0.2f;

    public static final float spreadAngle = 40f;
    public static final float spreadOffset = 20f;
    public static final float swirlSpeed = 4f;
    public static final float maxSpin = 10f;
    public static final float maxHeat = 1f;

    public static final float wobbleDivisor = 5f;
    public static final float pulseDivisor = 4f;
    public static final float clockRate = 4f;

    public static final x1.d_2 easingCurve = x1.h_2.d;

    public int colorIndex;
    public float brightness;
    public float maxLife;
    public final x1.p_2 velocity = new x1.p_2();
    public float alpha;
    public float age;
    public float posX;
    public float posY;
    public float posZ;
    public float angle;
    public float angleOffset;
    public float phase;
    public float flicker;
    public float driftX;
    public float driftY;

    @Override
    public final boolean update(float deltaTime) {
        float eased;

        this.age += deltaTime;
        // Returning false at maxLife is what removes the ember from its ParticleSystem.
        if (this.age >= this.maxLife) {
            return false;
        }

        // Alpha eases in over the first 0.12 and out over the last 0.17. With maxLife 0.8, it is
        // full from 0.12 to 0.63. If maxLife is under 0.29, the fade-in branch takes precedence.
        if (this.age < fadeInDuration) {
            eased = x1.h_2.b.a(this.age / fadeInDuration);
        } else if (this.age < this.maxLife - fadeOutDuration) {
            eased = 1f;
        } else {
            eased = x1.h_2.b.a((this.maxLife - this.age) / fadeOutDuration);
        }

        this.alpha = eased;

        int mode = ThemeSettings.flameMode;
        int mode2 = mode - 1;

        float newVel;

        // Only modes 0, 1 and 2 move the ember. Any other mode returns true with nothing changed.
        if (mode2 != 0) {
            if (mode2 != 1) {
                if (mode2 == 2) {
                    // Mode 2 computes the position in closed form from age instead of integrating
                    // it, so the result does not depend on frame timing.
                    float progress = this.age / this.maxLife;
                    float easingVal = easingCurve.a(progress);
                    // Heat grows along the eased life progress, up to the flicker value chosen in
                    // reset.
                    float currentHeat = easingVal * flicker;

                    x1.p_2 heatVec = tmpVector;
                    heatVec.g(0f, 0f, currentHeat);

                    float angleTotal = this.angleOffset * this.age + phase;
                    int scratch = j2.e_2.a;
                    float e = x1.k_2.e(angleTotal);
                    float cosVal = x1.k_2.a(angleTotal);

                    float b = heatVec.b;
                    float c = heatVec.c;
                    float d = heatVec.d;
                    // This rotates the (c, d) pair by angleTotal in its own plane, using the
                    // standard 2D rotation.
                    float rx = -d * e + c * cosVal;
                    float ry = c * e + d * cosVal;
                    heatVec.g(b, rx, ry);

                    j2.e_2.a(heatVec, angle);

                    float driftXVal = this.driftX;
                    float vecB = heatVec.b;
                    // In this mode, the velocity's components are multiplied by
                    // age and added to the drift origin.
                    float finalX = velocity.b * this.age + driftXVal + vecB;
                    this.posX = finalX;

                    float driftYVal = this.driftY;
                    float vecC = heatVec.c;
                    float finalY = velocity.c * this.age + driftYVal + vecC;
                    this.posY = finalY;

                    float vecD = heatVec.d;
                    newVel = velocity.d * this.age + vecD;
                } else {
                    return true;
                }
            } else {
                // In mode 1, velocity.d falls at 65 per second.
                float vecD = velocity.d;
                float vecDNew = vecD + bounceGravity * deltaTime;
                velocity.d = vecDNew;

                float newPosX = this.posX + velocity.b * deltaTime;
                this.posX = newPosX;

                float newPosY = this.posY + velocity.c * deltaTime;
                this.posY = newPosY;

                float avVel = this.posZ + deltaTime * vecDNew;
                this.posZ = avVel;

                // When posZ drops below 0 it is mirrored, and velocity.d reverses at a fifth
                // of its size. For example, -10 becomes 2.
                if (avVel < 0f) {
                    velocity.d = -bounceDamping * vecDNew;
                    newVel = -avVel;
                } else {
                    // posZ was already stored above, so returning here keeps it.
                    return true;
                }
            }
        } else {
            // In mode 0, accelerations scale with maxLife. With deltaTime 0.016 and maxLife 0.8, c
            // drops by 0.0256 and d rises by 0.00154.
            float scaledDelta = deltaTime * this.maxLife;

            float vecC = velocity.c;
            float vecCNew = gravityY * scaledDelta + vecC;
            velocity.c = vecCNew;

            float vecD = velocity.d;
            float vecDNew = liftZ * scaledDelta + vecD;
            velocity.d = vecDNew;

            // The velocity is integrated into posX and posY again.
            float newPosX = this.posX + velocity.b * deltaTime;
            this.posX = newPosX;

            float newPosY = this.posY + velocity.c * deltaTime;
            this.posY = newPosY;

            // In this mode, posZ accumulates velocity.d each frame without a deltaTime
            // factor.
            newVel = this.posZ + vecDNew;
        }

        this.posZ = newVel;
        return true;
    }

    public final void reset(final float spawnX, final float spawnY, final float brightness, final int colorIndex, final float baseAngle, final boolean blurred, final float time) {
        // The angle is (u - 0.5) * 90 + baseAngle degrees, in radians. For example, u = 0.75 and
        // baseAngle = 10 give 32.5 degrees, or about 0.567.
        this.angle = ((x1.k_2.d() - 0.5f) * maxAngle + baseAngle) * 0.017453292f;
        // The lifetime is 0.725 plus a quarter of the curve output. A curve output of 0..1 gives
        // 0.725..0.975.
        this.maxLife = (x1.h_2.c.a(x1.k_2.d()) * lifeRange + lifeMin - lifeRange * -0.5f);

        int mode2 = ThemeSettings.flameMode - 1;

        if (mode2 == 0) {
            x1.p_2 pos0 = velocity;

            float speed = launchSpeed;

            pos0.g(speed, 0f, 0f);

            // Rotate pos0 about the axis by the spawn angle (rotation matrix built from a quaternion)
            x1.p_2 axis = x1.p_2.e;
            float degrees = this.angle * 57.295776f;
            Matrix4 matrix = x1.p_2.f;
            // A zero angle needs only the identity matrix.
            if (degrees == 0.0f) {
                matrix.a();
            } else {
                x1.m_2 quat = Matrix4.c;
                float axisX = axis.b;
                float axisY = axis.c;
                float axisZ = axis.d;
                float radians = degrees * 0.017453292f;
                float length = (float) Math.sqrt(axisZ * axisZ + (axisY * axisY + axisX * axisX));
                // An axis of length zero gives the identity quaternion, meaning no rotation.
                if (length == 0.0f) {
                    quat.b = 0.0f;
                    quat.c = 0.0f;
                    quat.d = 0.0f;
                    quat.e = 1.0f;
                } else {
                    float invLength = 1.0f / length;
                    // The angle is reduced into [0, 2π) before halving, so a negative angle gives
                    // the equivalent positive rotation. For example, -π/2 becomes 3π/2, halved to
                    // 3π/4.
                    double halfAngle = (radians < 0.0f ? 6.2831855f - -radians % 6.2831855f : radians % 6.2831855f) / 2.0f;
                    float sin = (float) Math.sin(halfAngle);
                    float cos = (float) Math.cos(halfAngle);
                    float qx = axisX * invLength * sin;
                    float qy = axisY * invLength * sin;
                    float qz = invLength * axisZ * sin;
                    quat.b = qx;
                    quat.c = qy;
                    quat.d = qz;
                    quat.e = cos;
                    float lengthSq = cos * cos + (qz * qz + (qy * qy + qx * qx));
                    // The quaternion is renormalized unless x1.k_2.c reports its squared length
                    // equal to 1.
                    if (lengthSq != 0.0f && !x1.k_2.c(lengthSq, 1.0f)) {
                        float norm = (float) Math.sqrt(lengthSq);
                        quat.e /= norm;
                        quat.b /= norm;
                        quat.c /= norm;
                        quat.d /= norm;
                    }
                }
                float x = quat.b;
                float y = quat.c;
                float z = quat.d;
                float w = quat.e;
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
                // The quaternion-to-matrix result is stored column-major, so indices 0..2 form the
                // first column. The translation terms stay zero.
                float[] values = matrix.b;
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
            float[] matValues = matrix.b;
            float oldX = pos0.b;
            float rowX = matValues[0] * oldX;
            float oldY = pos0.c;
            float sumX = matValues[4] * oldY + rowX;
            float oldZ = pos0.d;
            float newX = matValues[8] * oldZ + sumX + matValues[12];
            float rowY = matValues[1] * oldX;
            float sumY = matValues[5] * oldY + rowY;
            float newY = matValues[9] * oldZ + sumY + matValues[13];
            float rowZ = oldX * matValues[2];
            float sumZ = oldY * matValues[6] + rowZ;
            pos0.g(newX, newY, oldZ * matValues[10] + sumZ + matValues[14]);

            j2.e_2.a(pos0, this.angle);

            x1.p_2 pos3 = tmpVector;
            pos3.h(pos0);

            float d = x1.k_2.d();
            float infer = d * 0.5f;

            // The copy is scaled by u * 0.5 / 3.5. For example, u = 1 gives a factor of 1/7.
            pos3.f(infer / speed);

            float va = spawnX + pos3.b;
            float offset = baseOffset;
            // Both start coordinates are shifted down by 0.2 from the spawn point plus the offset.
            float px = va - offset;
            this.posX = px;

            float vc = spawnY + pos3.c;
            float py = vc - offset;
            this.posY = py;
        } else if (mode2 == 1) {
            float d2 = x1.k_2.d();
            // The tilt is 65 + (u - 0.5) * 35, so u in 0..1 gives 47.5..82.5 degrees.
            float c = angleRangeB + (d2 - 0.5f) * angleRangeA;

            x1.p_2 pos4 = velocity;
            float speed = bounceLaunchSpeed;

            pos4.g(speed, 0f, 0f);

            float angleRad = -c * 0.017453292f;

            int usedHelper = j2.e_2.a;

            float s = x1.k_2.e(angleRad);
            float cval = x1.k_2.a(angleRad);

            float oldX = pos4.b;
            float oldZ = pos4.d;
            // This rotates (15, 0, 0) in the x-z plane. A tilt of 65 gives x ≈ 6.34 and z ≈ 13.6.
            float newX = oldX * cval + oldZ * s;
            float oldY = pos4.c;
            float newZ = oldZ * cval - oldX * s;
            pos4.g(newX, oldY, newZ);

            j2.e_2.a(pos4, this.angle);

            x1.p_2 offsetVec = tmpVector;
            offsetVec.g(1f, 0f, 0f);
            j2.e_2.a(offsetVec, this.angle);

            float t9 = x1.k_2.d() * 0.5f;
            offsetVec.f(t9);

            float px = spawnX + offsetVec.b;
            this.posX = px;

            float py = spawnY + offsetVec.c;
            this.posY = py;
        } else if (mode2 == 2) {
            float randAngle = x1.k_2.d();
            // The spread is 20 + (u - 0.5) * 40, so u in 0..1 gives 0..40 degrees.
            float degrees = (randAngle - 0.5f) * spreadAngle + spreadOffset;

            x1.p_2 pos5 = velocity;
            float speed = swirlSpeed;

            pos5.g(speed, 0f, 0f);

            float r1 = -degrees * 0.017453292f;

            int helperInit = j2.e_2.a;

            float aSin = x1.k_2.e(r1);
            float aCos = x1.k_2.a(r1);

            float zOld = pos5.d;
            float xOld = pos5.b;
            float newXA = xOld * aCos + zOld * aSin;
            float yOld = pos5.c;
            float zNewA = zOld * aCos - xOld * aSin;
            pos5.g(newXA, yOld, zNewA);

            j2.e_2.a(pos5, this.angle);

            float randX = x1.k_2.e(spawnX / wobbleDivisor + time);
            float randY = x1.k_2.e(spawnY / pulseDivisor);
            float avgRand = (randY + randX) / 2f;

            // Averaging two sines gives -1..1, so angleOffset falls in -10..10. It depends on the
            // spawn coordinates and time.
            this.angleOffset = avgRand * maxSpin;
            x1.n random = x1.k_2.a;
            // The phase is set within 0..2π and flicker within 0..1. Both are read each frame by
            // the mode 2 update.
            this.phase = random.nextFloat() * 6.2831855f;

            this.flicker = random.nextFloat() * maxHeat;

            x1.p_2 offsetVec = tmpVector;
            offsetVec.g(1f, 0f, 0f);
            j2.e_2.a(offsetVec, this.angle);

            float t5 = (x1.k_2.d() * 0.5f);
            offsetVec.f(t5);

            float myX = spawnX + offsetVec.b;
            this.driftX = myX;

            float myY = spawnY + offsetVec.c;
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
