/*
 * Subscribes an emitter to the inherited processor, choosing FlowableFusedEmitter for subscribers
 * that are yf.a_2 and FlowableConditionalEmitter for any other. Both receive the mapper, nc.f0_2.t
 * as comparer, and nc.f0_2.s for both sources.
 */
package app.reactive;

import app.dispatch.SwitchCallback;

public final class FlowableMapPublisher extends ConditionalSubscriberBase {

    public final vf.b_2 comparer;
    public final vf.a_2 firstSource;
    public final vf.a_2 secondSource;
    public final vf.b_2 mapper;

    public FlowableMapPublisher(rf.d_2 flowableSource, SwitchCallback mapper) {
        super(flowableSource);

        this.comparer = nc.f0_2.t;
        this.firstSource = nc.f0_2.s;
        this.secondSource = this.firstSource;
        this.mapper = mapper;
    }

    @Override
    public final void g(uh.b_2 subscriber) {

        if (subscriber instanceof yf.a_2) {
            processor.f(new FlowableFusedEmitter((yf.a_2) subscriber, mapper, comparer, firstSource, secondSource));
        }
        else {
            processor.f(new FlowableConditionalEmitter(subscriber, mapper, comparer, firstSource, secondSource));
        }

    }
}
