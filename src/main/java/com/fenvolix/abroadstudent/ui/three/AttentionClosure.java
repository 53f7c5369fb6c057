/*
 * Holds the state array built in CircleListFragment.onAttention. When the aspect proceeds, run
 * unpacks it in that order (fragment, bean, boxed position, join point), calls doAttention and
 * returns null.
 */
package com.fenvolix.abroadstudent.ui.three;

import com.fenvolix.abroadstudent.bean.CircleBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AttentionClosure extends AroundClosure {
	public AttentionClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CircleListFragment.doAttention((CircleListFragment)state[0],(CircleBean) state[1], Conversions.intValue(state[2]),(JoinPoint) state[3]);
		return null;
	}
}
