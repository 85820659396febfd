package com.elrivel.sportstalent.widget.dialog;

/**
 * The entrance animations a NiftyDialogBuilder can play.
 */
public enum Effectstype {

    Fall(Fall.class),
    SlideTop(SlideTop.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> effectsClazz) {
        this.effectsClazz = effectsClazz;
    }

    /**
     * A new animation each time, since an animation keeps its animators once set up.
     */
    public BaseEffects getAnimator() {
        try {
            return effectsClazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
