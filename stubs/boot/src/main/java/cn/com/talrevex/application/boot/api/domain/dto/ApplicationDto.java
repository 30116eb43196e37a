package cn.com.talrevex.application.boot.api.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Stand-in for the application service's answer: an application's id and alias.
 */
@Data
@AllArgsConstructor
public class ApplicationDto {

    private Long id;

    private String alias;
}
