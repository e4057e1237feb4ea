// Stand-in for the paging library's OutlineContainer (not served here): a frame that may hold a page
// view as its first child; page adapters compare their page object with that child.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout {
    public OutlineContainer(Context context) {
        super(context);
    }
}
