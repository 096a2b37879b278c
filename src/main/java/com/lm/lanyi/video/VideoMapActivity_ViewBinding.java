/*
 * Binds VideoMapActivity's map and title_bar views into its mapView and titlebar fields, and fails
 * at once if either id is missing or has the wrong type. unbind clears both fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.lm.lanyi.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class VideoMapActivity_ViewBinding implements Unbinder {
  private VideoMapActivity target;

  public VideoMapActivity_ViewBinding(VideoMapActivity target) {
    // Without an explicit source view, ids are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoMapActivity_ViewBinding(VideoMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    VideoMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.titlebar = null;
  }
}
