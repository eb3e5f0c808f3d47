/*
 * Draws a debug line over a carousel RecyclerView for each keyline, in magenta with a stroke width
 * from a dimension resource. The default empty list draws nothing.
 */
package carousel.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinia.digitalembersfree.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

  // debugPaint & keylines used for debugging purposes.
  public final Paint debugPaint = new Paint();
  public List<Keyline> keylines = Collections.unmodifiableList(new ArrayList<>());

  public CarouselDebugDecoration() {
    debugPaint.setStrokeWidth(5);
    debugPaint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDrawOver(Canvas c, RecyclerView parent) {
    // Reread on every draw, so the width of 5 set in the constructor is overridden.
    debugPaint.setStrokeWidth(
        parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
    for (Keyline keyline : keylines) {
      // Blend magenta towards blue with a zero fraction, channel by channel.
      float magentaWeight = 1.0F - 0.0F;
      // Magenta is 0xFFFF00FF: alpha 0 + 255 = 255, red 255, green 0, blue 0 + 255 = 255, so the
      // color stays magenta.
      float alpha = Color.alpha(Color.BLUE) * 0.0F + Color.alpha(Color.MAGENTA) * magentaWeight;
      float red = Color.red(Color.BLUE) * 0.0F + Color.red(Color.MAGENTA) * magentaWeight;
      float green = Color.green(Color.BLUE) * 0.0F + Color.green(Color.MAGENTA) * magentaWeight;
      float blue = Color.blue(Color.BLUE) * 0.0F + Color.blue(Color.MAGENTA) * magentaWeight;
      debugPaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
      float top = parent.getLayoutManager().getPaddingTop();
      RecyclerView.LayoutManager layoutManager = (CarouselLayoutManager) parent.getLayoutManager();
      // With height 800 and paddings 16 and 24 the line runs at x 0 from y 16 to y 776. The cast
      // throws if the layout manager is not a CarouselLayoutManager.
      c.drawLine(
          0,
          top,
          0,
          layoutManager.getHeight() - layoutManager.getPaddingBottom(),
          debugPaint);
    }
  }
}
