/*
 * Forwards StaffManagerActivity's requests to the model and sends model replies back. The list
 * body goes to onStaffListLoaded, the update body to onOperationResult, and HTTP error text to
 * showError. A loading call comes before each list load and is hidden on its reply; updates show
 * none.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

public class StaffManagerPresenterImpl implements StaffManagerModel.StaffManagerListener, StaffManagerPresenter
{
    private StaffManagerModel model;

    private StaffManagerView view;

    public StaffManagerPresenterImpl(StaffManagerModel model, StaffManagerView view)
    {
        this.model = model;
        this.view = view;
        ((StaffManagerModelImpl) model).setListener(this);
    }

    @Override
    public void onSuccess(String json)
    {
        view.hideLoading();
        view.showError(json);
    }

    @Override
    public void onFailure(String json)
    {
        view.hideLoading();
        view.onStaffListLoaded(json);
    }

    @Override
    public void onUpdateFailure(String json)
    {
        view.onOperationResult(json);
    }

    @Override
    public void updateTaking(String workId, String isTaking)
    {
        model.updateTaking(workId, isTaking);
    }

    @Override
    public void loadStaffList(String orderId)
    {
        view.showLoading();
        model.loadStaffList(orderId);
    }

}
