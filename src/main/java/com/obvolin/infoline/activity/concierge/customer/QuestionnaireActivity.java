/*
 * Walks a customer through a tree of questions for one concierge service and collects the answers
 * as JSON. On creation it reads the service id and loads the questionnaire from a cached response,
 * from the network, or both. It then shows the root question. Each press of Next records the
 * chosen answer or answers in a slot of selections and looks for a child question whose parent is
 * the current one. When no child exists, the flattened answers and a pricing flag go to
 * SelectServiceAddressActivity. Back walks up to the parent question and drops the recorded
 * answers, so currentIndex, answerCount, selections and priceFlags must change together.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.concierge.customer.QuestionnaireAdapter;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.QuestionnaireBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireActivity extends BaseActivity {

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    @BindView(R.id.txtViewServiceName)
    public TextView txtViewServiceName;

    @BindView(R.id.topTitleTextView)
    public TextView topTitleTextView;

    @BindView(R.id.questionnaireRecyclerView)
    public RecyclerView questionnaireRecyclerView;

    @BindView(R.id.nextButton)
    public Button nextButton;

    @BindView(R.id.imgViewConcierge)
    public ImageView imgViewConcierge;

    public QuestionnaireAdapter adapter;
    public Bundle intentExtras;
    /**
     * Index in questions of the question on screen; startIndex is the root's index, and being at
     * the root makes Back close the screen.
     */
    public int currentIndex = 0;
    public int startIndex = 0;
    public String serviceId = "";
    /**
     * Preference key for the cached questionnaire response; it holds one entry per service, e.g.
     * service "7" uses "question7".
     */
    public String cacheKey = "";
    /**
     * One slot per answered step, indexed by answerCount: a JSONObject for a single-choice answer
     * or a JSONArray for a multi-choice step.
     */
    public JSONArray selections = new JSONArray();
    /**
     * Number of steps advanced past the root, which is also the slot index the current question
     * writes to.
     */
    public int answerCount = 0;
    public ArrayList<QuestionnaireBean.Questionnaire> questions;
    /**
     * One entry per recorded answer, true when that answer carries a price; priceAllowed is set at
     * the end if any entry is true.
     */
    public List<Boolean> priceFlags = new ArrayList<>();
    public boolean priceAllowed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.questionnaire_activity);
        ButterKnife.bind(this);

        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            // Missing extras leave serviceId and cacheKey empty, so the request and the cache
            // lookup use empty values.
            serviceId = intentExtras.getString("service_id");
            cacheKey = "question" + serviceId;
        }

        // At the root question Back finishes the activity; anywhere deeper it steps to the parent
        // question instead.
        imageViewBack.setOnClickListener(v -> {
            if (currentIndex == startIndex) {
                finish();
            } else {
                goBack();
            }
        });

        imgViewConcierge.setOnClickListener(v -> {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("type", "concierge");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        nextButton.setOnClickListener(v -> handleNext());

        if (intentExtras != null) {
            txtViewServiceName.setText(intentExtras.getString("service_name"));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(32, 1);
        itemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
        questionnaireRecyclerView.addItemDecoration(itemDecoration);
        questionnaireRecyclerView.setLayoutManager(layoutManager);

        loadQuestionnaire();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same handler as the on-screen back arrow, so both behave
        // alike.
        imageViewBack.performClick();
    }

    public final void loadQuestionnaire() {
        // When online, a cached response is drawn at once and the request is still sent to refresh
        // it. The progress indicator shows only when there is nothing cached. When offline, only
        // the cache is used, and with no cache the screen stays empty.
        if (hasInternet()) {
            if (!Utils.getSettingString(activity, cacheKey).isEmpty()) {
                parseQuestionnaire(Utils.getSettingString(activity, cacheKey));
            } else {
                showProgress();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("language", language);
            map.put("service_id", serviceId);
            sendRequestDismissingOnError("https://api.service.example/webservice/get_questionnaire", map, "concierge_questionnaire");
        } else {
            if (!Utils.getSettingString(activity, cacheKey).isEmpty()) {
                parseQuestionnaire(Utils.getSettingString(activity, cacheKey));
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag) {
        dismissProgress();
        if (tag.equalsIgnoreCase("concierge_questionnaire")) {
            String response = jsonObject.toString();
            // The response is saved and parsed again only when it differs from the cache. Parsing
            // again resets the displayed question to the root, so an unchanged response leaves the
            // user's position untouched.
            if (!response.equalsIgnoreCase(Utils.getSettingString(activity, cacheKey))) {
                Utils.saveSetting(activity, cacheKey, response);
                parseQuestionnaire(response);
            }
        }
    }

    public final void parseQuestionnaire(String response) {
        QuestionnaireBean bean = new Gson().fromJson(response, QuestionnaireBean.class);
        // questions is replaced entirely; selections, answerCount and priceFlags start over with
        // it.
        questions = bean.getQuestionnaires();
        selections = new JSONArray();
        answerCount = 0;
        priceFlags.clear();
        priceAllowed = false;

        showFirstQuestion();
    }

    public final void showFirstQuestion() {
        // The root is the first question with both parent ids 0. If none exists, nothing is shown
        // and the indexes keep their old values.
        if (questions != null && questions.size() > 0) {
            for (int j = 0; j < questions.size(); j++) {
                if (questions.get(j).getParentId() == 0 &&
                        questions.get(j).getParentAnswerId() == 0) {

                    currentIndex = j;
                    startIndex = j;
                    showQuestion(questions.get(currentIndex));
                    break;
                }
            }
        }
    }

    public final void handleNext() {
        if (questions != null && questions.size() > 0) {
            int questionId = questions.get(currentIndex).getQuestionId();
            // A multiSelect of "0" or empty selects the single-choice branch; any other value is
            // treated as quantity-based multi choice.
            if (questions.get(currentIndex).getMultiSelect().equalsIgnoreCase("0") ||
                    questions.get(currentIndex).getMultiSelect().isEmpty()) {
                int answerId = 0;
                boolean found = false;
                // Only the first answer marked selected is used. The adapter's click listener
                // keeps at most one answer selected.
                for (int j = 0; j < questions.get(currentIndex).getAnswers().size(); j++) {
                    if (questions.get(currentIndex).getAnswers().get(j).isSelected()) {
                        answerId = questions.get(currentIndex).getAnswers().get(j).getAnswerId();
                        found = true;
                        // Answering the root starts a new pass, so the price flags gathered before
                        // it are discarded.
                        if (currentIndex == startIndex) {
                            priceAllowed = false;
                            priceFlags.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            String _title = questions.get(currentIndex).getQuestionTitle();
                            // The answer's own price is recorded only when the question allows
                            // pricing ("1"); otherwise price 0 is stored with a false flag.
                            if (questions.get(currentIndex).getPricingAllow().equalsIgnoreCase("1")) {
                                jsonObject.put("price", questions.get(currentIndex).getAnswers().get(j).getPrice());
                                priceFlags.add(true);
                            } else {
                                jsonObject.put("price", 0);
                                priceFlags.add(false);
                            }
                            jsonObject.put("title", _title.isEmpty() ?
                                    questions.get(currentIndex).getQuestionText() : _title);
                            jsonObject.put("sub_title", questions.get(currentIndex).getAnswers().get(j).getAnswerText());
                            jsonObject.put("ques_id", questionId);
                            jsonObject.put("ans_id", answerId);
                            jsonObject.put("quantity", 1);
                            // put at an index replaces that slot, or pads with nulls up to it, so
                            // answering the same step again overwrites its earlier entry.
                            selections.put(answerCount, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }//question with only 1 answer selected allowed
                }

                if (found) {
                    boolean res = false;
                    // The branch tied to the chosen answer wins: after question 5 with answer 12,
                    // a question with parent 5 and answer 12 is shown before one with parent 5 and
                    // answer 0. answerCount grows only when a next question is found.
                    for (int j = 0; j < questions.size(); j++) {
                        if (questions.get(j).getParentId() == questionId &&
                                questions.get(j).getParentAnswerId() == answerId) {
                            answerCount += 1;
                            currentIndex = j;
                            showQuestion(questions.get(currentIndex));
                            res = true;
                            break;
                        }
                    }
                    if (!res) {
                        for (int j = 0; j < questions.size(); j++) {
                            if (questions.get(j).getParentId() == questionId &&
                                    questions.get(j).getParentAnswerId() == 0) {
                                answerCount += 1;
                                currentIndex = j;
                                showQuestion(questions.get(currentIndex));
                                res = true;
                                break;
                            }
                        }
                    }
                    // No child question means the questionnaire is complete. The original extras,
                    // which still hold service_id and service_name, are forwarded with the
                    // answers.
                    if (!res) {
                        Intent intent = new Intent(activity, SelectServiceAddressActivity.class);

                        // isPriceAllowed is true as soon as any recorded answer was priced.
                        for (int k = 0; k < priceFlags.size(); k++) {
                            if (priceFlags.get(k)) {
                                priceAllowed = true;
                                break;
                            }
                        }
                        intentExtras.putString("questionnaire", flattenSelections(selections).toString());
                        intentExtras.putBoolean("isPriceAllowed", priceAllowed);
                        intent.putExtras(intentExtras);
                        startActivity(intent);
                    }
                } else {
                    new SingleActionDialog(activity, getString(R.string.please_select_option), true);
                }
            } else {
                boolean found = false;
                JSONArray jsonArray = new JSONArray();
                try {
                    int multiCount = 0;
                    for (int j = 0; j < questions.get(currentIndex).getAnswers().size(); j++) {
                        // A position above 0 is treated as the chosen quantity, so answers left at
                        // 0 are skipped. Every chosen answer stores its own price whatever the
                        // question's pricing flag.
                        if (questions.get(currentIndex).getAnswers().get(j).getPosition() > 0) {
                            found = true;
                            JSONObject jsonObject = new JSONObject();
                            String _title = questions.get(currentIndex).getQuestionTitle();
                            jsonObject.put("title", _title.isEmpty() ? questions.get(currentIndex).getQuestionText() : _title);
                            jsonObject.put("sub_title", questions.get(currentIndex).getAnswers().get(j).getAnswerText());
                            jsonObject.put("ques_id", questionId);
                            jsonObject.put("ans_id", questions.get(currentIndex).getAnswers().get(j).getAnswerId());
                            jsonObject.put("price", questions.get(currentIndex).getAnswers().get(j).getPrice());
                            jsonObject.put("quantity", questions.get(currentIndex).getAnswers().get(j).getPosition());
                            jsonArray.put(multiCount, jsonObject);
                            multiCount++;
                        }
                    }
                    // All chosen answers of this step share one slot as a nested array, and the
                    // step always counts as priced.
                    if (jsonArray.length() > 0) {
                        priceFlags.add(true);
                        selections.put(answerCount, jsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (found) {
                    boolean res = false;
                    for (int j = 0; j < questions.size(); j++) {
                        // Multi-choice questions branch only on the question id, so the first
                        // question whose parent is this one comes next, whatever was chosen.
                        if (questions.get(j).getParentId() == questionId) {
                            answerCount += 1;
                            currentIndex = j;
                            showQuestion(questions.get(currentIndex));
                            res = true;
                            break;
                        }
                    }
                    if (!res) {
                        Intent intent = new Intent(activity, SelectServiceAddressActivity.class);

                        for (int k = 0; k < priceFlags.size(); k++) {
                            if (priceFlags.get(k)) {
                                priceAllowed = true;
                                break;
                            }
                        }
                        intentExtras.putString("questionnaire", flattenSelections(selections).toString());
                        intentExtras.putBoolean("isPriceAllowed", priceAllowed);
                        intent.putExtras(intentExtras);
                        startActivity(intent);
                    }
                } else {
                    new SingleActionDialog(activity, getString(R.string.please_select_quantity), true);
                }
            }
        }
    }

    /**
     * Turns the slots into one flat list of answer objects in order. For example, [A, [B, C]]
     * becomes [A, B, C]. Null padding and any other values are dropped because they match neither
     * type.
     */
    public final JSONArray flattenSelections(JSONArray selections) {
        JSONArray newSelections = new JSONArray();
        try {
            int pos = 0;
            for (int j = 0; j < selections.length(); j++) {
                if (selections.opt(j) instanceof JSONObject) {
                    newSelections.put(pos,(JSONObject) selections.opt(j));
                    pos++;
                } else if (selections.opt(j) instanceof JSONArray) {
                    JSONArray array = (JSONArray) selections.opt(j);
                    for (int k = 0; k < array.length(); k++) {
                        newSelections.put(pos, array.optJSONObject(k));
                        pos++;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newSelections;
    }

    public final void showQuestion(QuestionnaireBean.Questionnaire question) {
        topTitleTextView.setText(question.getQuestionText());
        // A new adapter is built each time, carrying the question's answers and its multiSelect
        // and pricing flags.
        adapter = new QuestionnaireAdapter(activity, question.getAnswers(), question.getMultiSelect(), question.getPricingAllow());
        // A click marks only the tapped answer as selected; this single-selection rule is what
        // handleNext's single-choice branch relies on.
        adapter.setItemClickListener((answers, position) -> {
            for (int j = 0; j < answers.size(); j++) {
                answers.get(j).setSelected(position == j);
            }
            adapter.setAnswers(answers);
        });
        questionnaireRecyclerView.setAdapter(adapter);
    }

    /**
     * An index at or past the end removes nothing. The rebuilt array is compacted, so later slots
     * shift down by one.
     */
    public void removeSelection(int index) {
        List<Object> array = toObjectList(selections);
        if (array != null && array.size() > 0 && array.size() > index) {
            array.remove(index);
        }
        JSONArray jsonArray = new JSONArray();
        for (Object object : array) {
            if (object instanceof JSONObject) {
                jsonArray.put((JSONObject) object);
            } else if (object instanceof JSONArray) {
                jsonArray.put((JSONArray) object);
            }
        }
        selections = jsonArray;
    }

    /**
     * Keeps only JSONObject and JSONArray entries, so null padding left by indexed puts disappears
     * here.
     */
    public List<Object> toObjectList(JSONArray array) {
        int count = array.length();
        List<Object> container = new ArrayList<>(count);
        for (int j = 0; j < count; j++) {
            if (array.opt(j) instanceof JSONObject) {
                JSONObject item = array.optJSONObject(j);
                if (item != null) {
                    container.add(item);
                }
            } else if (array.opt(j) instanceof JSONArray) {
                JSONArray item = array.optJSONArray(j);
                if (item != null) {
                    container.add(item);
                }
            }
        }
        return container;
    }

    public final void goBack() {
        if (questions != null && questions.size() > 0) {
            // Moves to the question whose id matches the current one's parent. If no question
            // matches, nothing changes.
            int parentId = questions.get(currentIndex).getParentId();
            for (int j = 0; j < questions.size(); j++) {
                if (questions.get(j).getQuestionId() == parentId) {
                    currentIndex = j;
                    showQuestion(questions.get(currentIndex));
                    // Drops the entry of the question being returned to, which will be answered
                    // again. For example, with the root and the second question answered and the
                    // third shown, answerCount is 2 and priceFlags has 2 entries. Slot 1 is
                    // removed and answerCount becomes 1. When the sizes differ, the slot at
                    // answerCount is removed instead.
                    if (priceFlags.size() == answerCount) {
                        removeSelection(answerCount - 1);
                        priceFlags.remove(answerCount - 1);
                    } else {
                        removeSelection(answerCount);
                        priceFlags.remove(answerCount);
                    }
                    answerCount -= 1;
                    // Arriving back at the first step also clears slot 0 whenever price flags
                    // remain, so the root answer is recorded fresh.
                    if (answerCount == 0 && priceFlags.size() > 0) {
                        removeSelection(answerCount);
                        priceFlags.remove(answerCount);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onResponse2(String message, String tag) {
        dismissProgress();
        // A non-empty message from the server is shown, and confirming it closes the screen; an
        // empty message only hides the progress indicator.
        if (!message.isEmpty()) {
            new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                }
            });
        }
    }

    @Override
    public void onError2(Throwable throwable, String tag) {
        dismissProgress();
    }
}
