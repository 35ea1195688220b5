/*
 * Reacts to edits of a text field by dispatching on type, which is fixed at construction, and
 * casting target to the host that branch expects. The branches toggle a clear button, refresh a
 * search panel, or filter a city list case-insensitively on one of two screens. Only onTextChanged
 * does work; the other TextWatcher callbacks are empty. A type and target that do not match fail
 * with ClassCastException on the first edit.
 */
package app.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.FilterGetCityLocation;
import com.syrania.choli.buy.rent.Activity.GetCityLocation;
import com.syrania.choli.buy.rent.Model.KeyValue;

import java.util.ArrayList;
import java.util.List;

import widget.SearchPanel;

/**
 * Обработчик изменений текста в полях ввода.
 *
 * <p>Действие в {@code onTextChanged(...)} определяется полем {@code type}:
 * <ul>
 *   <li>0 — показывает кнопку очистки, если поле не пустое, иначе скрывает её;</li>
 *   <li>1 — обновляет состояние панели поиска;</li>
 *   <li>2 — фильтрует список городов на экране {@link FilterGetCityLocation};</li>
 *   <li>остальные — фильтрует список городов на экране {@link GetCityLocation}.</li>
 * </ul>
 */
public final class SearchTextWatcher implements TextWatcher {

  public final int type;

  /**
   * Cast in onTextChanged to ClearButtonHost, SearchPanel, FilterGetCityLocation or
   * GetCityLocation, depending on type, so callers must pass an object that matches.
   */
  public final KeyEvent.Callback target;

  public SearchTextWatcher(KeyEvent.Callback target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    switch (type) {
      case 0: {
        ClearButtonHost host = (ClearButtonHost) target;
        if (s.length() > 0) {
          host.clearButton.setVisibility(View.VISIBLE);
          break;
        } else {
          host.clearButton.setVisibility(View.GONE);
          break;
        }
      }
      case 1: {
        SearchPanel panel = (SearchPanel) target;
        // Stores the input's current text on the panel before testing it; hasUserText is false for
        // null or empty text.
        boolean hasUserText = !TextUtils.isEmpty(panel.currentText =
            panel.searchInput.getText());
        panel.setHasText(hasUserText);
        // The clear view replaces the hint only when it is enabled, the panel is not collapsed and
        // the field is empty; in every other case it is hidden.
        if (panel.clearViewEnabled && !panel.collapsed && !hasUserText) {
          panel.hintView.setVisibility(View.GONE);
          panel.clearView.setVisibility(View.VISIBLE);
        } else {
          panel.clearView.setVisibility(View.GONE);
        }
        panel.refreshState();
        panel.updateResults();
        s.toString();
        panel.getClass();
        break;
      }
      case 2: {
        FilterGetCityLocation host = (FilterGetCityLocation) target;
        // Фильтрация по ключу или значению без учёта регистра.
        String query = s.toString();
        // Rebuilds the adapter's items in place from sourceItems, which this code never changes,
        // so deleting characters brings back cities dropped earlier.
        ArrayList<KeyValue> target = host.cityAdapter.items;
        target.clear();
        // An empty query restores the full list. For example, typing "Da" keeps each city whose
        // key or value contains "da" in any case, and clearing the field shows every city again.
        if (query.isEmpty()) {
          target.addAll(host.cityAdapter.sourceItems);
        } else {
          String lower = query.toLowerCase();
          for (KeyValue city : (List<KeyValue>) host.cityAdapter.sourceItems) {
            if (city.key.toLowerCase().contains(lower) ||
                city.value.toLowerCase().contains(lower)) {
              target.add(city);
            }
          }
        }
        // Called after items is rebuilt so the shown list matches the new filter.
        host.cityAdapter.refresh();
        break;
      }
      default: {
        // Same filtering as the case above, applied to this screen's adapter.
        GetCityLocation host = (GetCityLocation) target;
        // Фильтрация по ключу или значению без учёта регистра.
        String query = s.toString();
        ArrayList<KeyValue> target = host.cityAdapter.items;
        target.clear();
        if (query.isEmpty()) {
          target.addAll(host.cityAdapter.sourceItems);
        } else {
          String lower = query.toLowerCase();
          for (KeyValue city : (List<KeyValue>) host.cityAdapter.sourceItems) {
            if (city.key.toLowerCase().contains(lower) ||
                city.value.toLowerCase().contains(lower)) {
              target.add(city);
            }
          }
        }
        host.cityAdapter.refresh();
        break;
      }
    }
  }

  private final void ignoreEditC(Editable a) {
  }

  private final void ignoreChangeH(int a, int b, int c, CharSequence s) {
  }

  private final void ignoreEditD(Editable a) {
  }

  private final void ignoreChangeG(int a, int b, int c, CharSequence s) {
  }

  private final void ignoreEditB(Editable a) {
  }

  private final void ignoreEditA(Editable a) {
  }

  private final void ignoreChangeF(int a, int b, int c, CharSequence s) {
  }

  private final void ignoreChangeE(int a, int b, int c, CharSequence s) {
  }
}
