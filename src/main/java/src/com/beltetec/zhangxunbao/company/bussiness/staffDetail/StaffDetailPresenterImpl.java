/*
 * Forwards StaffDetailActivity's requests to the model and sends each model callback to a view
 * method. The staff reply goes to onCommentsLoaded, a comment page to onMoreCommentsLoaded, the
 * assignment reply to onDispatchResult, and HTTP error text to showError. The loading dialog is
 * shown before staff and assignment requests and hidden on their replies; comment page loads show
 * none.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffDetail;

public class StaffDetailPresenterImpl implements StaffDetailModel.StaffDetailListener, StaffDetailPresenter
{

    private StaffDetailModel model;

    private StaffDetailView view;

    public StaffDetailPresenterImpl(StaffDetailModel model, StaffDetailView view)
    {
        this.model = model;
        this.view = view;
        ((StaffDetailModelImpl) model).setListener(this);
    }

    @Override
    public void onSuccess(String s)
    {
        view.hideLoading();
        view.showError(s);
    }

    @Override
    public void loadComments(String workId, int offset, int pageSize)
    {
        model.loadComments(workId, offset, pageSize);
    }

    @Override
    public void appointOrder(String orderId, String masterUid)
    {
        view.showLoading();
        model.appointOrder(orderId, masterUid);
    }

    @Override
    public void onAppointFailure(String s)
    {
        view.hideLoading();
        view.onDispatchResult(s);
    }

    @Override
    public void onStaffFailure(String s)
    {
        view.hideLoading();
        view.onCommentsLoaded(s);
    }

    @Override
    public void onCommentsFailure(String s)
    {
        view.onMoreCommentsLoaded(s);
    }

    @Override
    public void loadStaff(String workId)
    {
        view.showLoading();
        model.loadStaff(workId);
    }
}
