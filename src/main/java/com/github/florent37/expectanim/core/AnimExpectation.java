/*
 * Base for one expected end state of a view's animation; a ViewCalculator is set after
 * construction, and getViewsDependencies returns an empty new list unless overridden.
 */
package com.github.florent37.expectanim.core;

import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimExpectation {

    public ViewCalculator viewCalculator;

    public AnimExpectation(){

    }

    public List<View> getViewsDependencies() {
        return new ArrayList<>();
    }

    public void setViewCalculator(ViewCalculator viewCalculator){
        this.viewCalculator = viewCalculator;
    }
}
