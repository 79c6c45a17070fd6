/*
 * Lets the user pick a phone contact from an alphabetized list with a letter index bar, and
 * returns the choice to the caller. If ContactManager already holds contacts, message 1 starts
 * filtering at once; otherwise getContacts loads them in the background, passing the handler.
 * filterData drops entries with an empty name or an unusable phone, tags each kept entry with an
 * uppercase initial or "#", and appends it to names. Message 2 then sorts and shows the list, or
 * the empty view; -2 and -3 show the empty view. Tapping a row returns its name and phone with
 * result code 20.
 */
package com.pelnemex.loan.widgets.quickindexview;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.manage.contact.CharacterParser;
import com.pelnemex.loan.manage.contact.ContactManager;
import com.pelnemex.loan.manage.contact.PinyinContact;
import com.pelnemex.loan.mvp.entity.ContactAuthPostItemBean;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.quickindexview.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuickIndexViewActivity extends BaseFragmentActivity {

	@BindView(R.id.txt_title)
	TextView txtTitle;


	@BindView(R.id.rl_back)
	RelativeLayout rlBack;

	@BindView(R.id.list)
	ListView list;
	@BindView(R.id.bar)
	QuickIndexBar bar;      //字母条
	@BindView(R.id.tv_index_layout)
	TextView tvIndexLayout;//显示当前被选中的状态

	@BindView(R.id.ll_empty)
	LinearLayout ll_empty;

	private PersonAdapter adapter;//item的适配器
	/**
	 * Appended to from filterData's onNext on a computation thread; the adapter and listeners are
	 * only attached to it once message 2 arrives.
	 */
	private List<ContactAuthPostItemBean> names=new ArrayList<ContactAuthPostItemBean>();//数据源
	private ListView listview;
	private PinyinContact pinyinContact;
	//记录上一个被选中的索引值
	private int preIndex=-1;
	//控制listView的滚动与左边触摸引起的变化
	private boolean isPress=true;
	private CharacterParser characterParser;

	private Subscription subscription;


	/**
	 * Created with the activity on the main thread, so it runs there. Background loading and the
	 * Rx subscriber hand UI work over through the message codes below.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					//启动线程初始化被filter数据填充到arraylist中
					filterData();
					break;
				case 2:
					DialogManager.getInstance().clearLoadDialog();
					if(names.size()>0){
						//异步加载到了数据进行排序，并初始化ListView的style和触摸事件
						Collections.sort(names, pinyinContact);
						init();
						ll_empty.setVisibility(View.GONE);
						list.setVisibility(View.VISIBLE);
						bar.setVisibility(View.VISIBLE);
					}else {
						ll_empty.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
						bar.setVisibility(View.GONE);
					}

					break;
				case 3:
					//启动线程初始化被filter数据填充到arraylist中
					filterData();
					break;
				case -2:
					DialogManager.getInstance().clearLoadDialog();
					ll_empty.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					bar.setVisibility(View.GONE);
					break;
				case -3:
					DialogManager.getInstance().clearLoadDialog();
					ll_empty.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					bar.setVisibility(View.GONE);
					break;
			}

			super.handleMessage(msg);
		};
	};

	@Override
	public int setLayoutID() {
		return R.layout.activity_quick_index;
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
		pinyinContact=new PinyinContact();
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txtTitle.setText("联系人");
		listview = (ListView) findViewById(R.id.list);
		DialogManager.getInstance().showLoadingDialog(this, "加载中......");
		// The loading dialog shown here is cleared only by messages 2, -2 and -3.
		if(ContactManager.getInstance().getPersons().size()<=0){
			getContacts();
		}else {
			if(handler!=null){
				Message msg=new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}

		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void doMainCallBack(DataSynEvent dataSynEvent) {

	}

	//初始化ListView
	private void init() {
		adapter=new PersonAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new QuickIndexContactsItemListener());
		//设置ListView的滑动监听
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			//当滑动状态发生变化时回调此方法
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			//当ListView的滑动的时候回调此方法  firstVisibleItem被显示的第一个item的索引位置
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// A bar tap sets isPress; the next scroll callback, caused by setSelection, just
				// clears it, so the tapped letter stays highlighted. Later scrolls map the first
				// visible row's initial to a bar index: "#" gives 26, and a letter gives its
				// offset from 'A', e.g. "C" is 67 - 65 = 2. preIndex skips the update while the
				// first visible row is unchanged.
				if(!isPress){
					if(preIndex != firstVisibleItem){
						if(names!=null && names.size()>0){
							if("#".equals(names.get(firstVisibleItem).getSort())){
								bar.setCurrentSelectedIndex(26);
							}else{
								int index=names.get(firstVisibleItem).getSort().charAt(0)-65;
								bar.setCurrentSelectedIndex(index);
							}
							preIndex = firstVisibleItem;
						}
						
					}
					
				}else{
					isPress = false;
				}
			}
		});
		
	    bar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
			
			@Override
			//letter是Bar被点击的字母
			public void onUpdate(String letter) {
				isPress =true;
				int position = -1;
				Log.e("ll_rr","select:"+letter);
				//获取相应的位置，显示相应按下的字母那一组数据
				for(int i = 0; i < names.size(); i++){
					if(letter.equals(names.get(i).getSort())){
						position = i;
						break;
					}
				}
				if(position >= 0){
					listview.setSelection(position);
				}
				
			}
		});
	}


	private class PersonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(QuickIndexViewActivity.this,R.layout.sort_item_list, null);
				holder = new ViewHolder();
				holder.tv_Index = (TextView) convertView.findViewById(R.id.tv_index);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			boolean isHide;
			// A row shows its index header only when its initial differs from the previous row's;
			// row 0 always shows one. For example, initials A, A, B give visible, hidden, visible.
			if(position==0){
				isHide=false;
			}else{
				if("#".equals(names.get(position).getSort())){
					if("#".equals(names.get(position-1).getSort())){
						isHide=true;
					}else{
						isHide=false;
					}
				}else{
					if(names.get(position).getSort().charAt(0)==names.get(position-1).getSort().charAt(0)){
						isHide=true;
					}else{
						isHide=false;
					}
				}
			}
			holder.tv_Index.setVisibility(isHide?View.GONE:View.VISIBLE);
			ContactAuthPostItemBean person = names.get(position);
			holder.tv_Index.setText(person.getSort());
			holder.tv_name.setText(person.getNickName());
			return convertView;
		}



	}

	private class ViewHolder {
		TextView  tv_Index,tv_name;
	}


	public void getContacts() {
		DialogManager.getInstance().showLoadingDialog(this, "加载中......");
		// The background task only starts the load and returns null. Results come back through the
		// handler passed to ContactManager, not through onPostExecute.
		new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                ContactManager.getInstance().getAllContact(QuickIndexViewActivity.this,handler);
                return null;
            }
        }.execute();
	}

	/**
	 * Scratch values overwritten on each onNext call; they carry nothing from one contact to the
	 * next.
	 */
	private String sort="";
	private String sortString="";
	private String pinyin="";
	private void filterData() {
		characterParser = new CharacterParser();
		//rxjava 集合 过滤
		subscription = Observable.from(ContactManager.getInstance().getPersons())
				.subscribeOn(Schedulers.computation())
				.observeOn(Schedulers.computation())
				.filter(new Func1<ContactAuthPostItemBean, Boolean>() { //数据过滤排除
					@Override
					public Boolean call(ContactAuthPostItemBean data) {
						// Keeps a contact only if it has a name and a phone. Spaces are removed
						// first; a fixed-line number passes as is. Otherwise dashes are also
						// removed, and the result must pass the mobile-number check.
						if(TextUtils.isEmpty(data.getNickName())){
							return false;
						}else if(TextUtils.isEmpty(data.getCellphone())){
							return false;
						}else{
							String phone=data.getCellphone().trim().replaceAll(" ","");
							if(VerifyUtil.isFixedPhone(phone)){
								return true;
							}else if(!VerifyUtil.isMobileNO(phone.replaceAll("-",""))) {
								return false;
							}else {
								return true;
							}

						}
					}
				}).subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<ContactAuthPostItemBean>() {
					@Override
					public void onCompleted() {
						// Completion hands over to the main thread, where message 2 sorts names
						// and builds the list.
						if(handler!=null){
							handler.sendEmptyMessage(2);
						}
					}

					@Override
					public void onError(Throwable e) {
						handler.sendEmptyMessage(-2);
						e.printStackTrace();
					}

					@Override
					public void onNext(ContactAuthPostItemBean data) {
						// The initial is the first character of the nickname's pinyin, uppercased,
						// e.g. "zhang" gives "Z". Anything outside A–Z, including an empty pinyin,
						// becomes "#".
						pinyin = characterParser.getSelling(data.getNickName());
						if(pinyin.length()>=1){
							sortString=pinyin.substring(0, 1).toUpperCase();
						}else{
							sortString="";
						}
						// 正则表达式，判断首字母是否是英文字母
						if(sortString.matches("[A-Z]")){
							sort = sortString.toUpperCase();
						}else{
							sort="#";
						}
						data.setSort(sort);
						names.add(data);
					}
				});
	}



	//ListView的单击事件
	private class QuickIndexContactsItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The returned phone also has dashes stripped, so a fixed-line number accepted with
			// dashes comes back without them.
			if(names!=null && names.size()>0){
				Intent data=new Intent();
				data.putExtra("name", names.get(position).getNickName());
				String phone=names.get(position).getCellphone().trim().replaceAll(" ","").replaceAll("-","");
				data.putExtra("phone",phone);
				setResult(20,data);
				finish();
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing stops further onNext calls from adding to names once the activity is
		// destroyed.
		if(subscription!=null){
			if(!subscription.isUnsubscribed()){
				subscription.unsubscribe();
			}
		}
		super.onDestroy();
	}
}
