// Stand-in for MVPArms (not served): IModel, the marker the contracts' Model interfaces extend.
package com.jess.arms.mvp;

public interface IModel {
}
